/*
 * Marks a square with a draw badge and label in the theme border colour, using the default small
 * icon size.
 */
package com.cydario.chessboard.feedback

import com.dorvolio.chessboard.Square
import com.cydario.R
import com.cydario.utils_ui.StringResource
import com.cydario.utils_ui.compose.theme.ThemeColors

internal data class DrawSquareFeedback(override val square: Square) : BadgeFeedback(
    badgeIcon = R.drawable.ic_draw,
    badgeText = StringResource.ofId(R.string.draw_e),
    color = ThemeColors.border,
)
