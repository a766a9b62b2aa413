/*
 * Carries a caller-supplied icon, text and colour for a square, and passes the icon and text on as
 * the badge icon and text at large size.
 */
package com.cydario.chessboard.feedback

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.dorvolio.chessboard.Square
import com.cydario.utils_ui.StringResource

internal data class FullSquareMoveFeedback(
    override val square: Square,
    @DrawableRes val icon: Int,
    val text: StringResource,
    override val color: Color,
) : BadgeFeedback(
    badgeIcon = icon,
    badgeText = text,
    color = color,
    badgeIconSize = BadgeIconSize.LARGE,
)
