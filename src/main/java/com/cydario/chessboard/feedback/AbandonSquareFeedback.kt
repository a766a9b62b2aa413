/*
 * Marks a square with an exit badge and abandon label in the accent variant colour, using the
 * default small icon and snackbar background.
 */
package com.cydario.chessboard.feedback

import com.dorvolio.chessboard.Square
import com.cydario.R
import com.cydario.utils_ui.StringResource
import com.cydario.utils_ui.compose.theme.ThemeColors

internal data class AbandonSquareFeedback(override val square: Square) : BadgeFeedback(
    badgeIcon = R.drawable.ic_exit,
    badgeText = StringResource.ofId(R.string.abandon),
    color = ThemeColors.accentVariant,
)
