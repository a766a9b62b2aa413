/*
 * Shows a caller-chosen large icon on a square with no text label. It extends BoardFeedback
 * directly and fixes the snackbar container background.
 */
package com.cydario.chessboard.feedback

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.dorvolio.chessboard.Square
import com.cydario.utils_ui.compose.theme.SnackbarColors

internal data class BadgeMoveFeedback(
    override val square: Square,
    @DrawableRes val icon: Int,
    override val color: Color,
) : BoardFeedback(
    color,
    SnackbarColors.containerColor,
    BadgeIconSize.LARGE,
)
