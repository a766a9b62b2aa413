package com.cydario.chessboard.feedback

import com.dorvolio.chessboard.Square
import com.cydario.R
import com.cydario.utils_ui.StringResource
import com.cydario.utils_ui.compose.theme.SnackbarColors
import com.cydario.utils_ui.compose.theme.ThemeColors

/**
 * Displays a checkmate icon on a given square.
 * @param isWhite Determines the background color of the icon.
 */
internal data class CheckmateSquareFeedback(
    override val square: Square,
    val isWhite: Boolean,
) : BadgeFeedback(
    badgeIcon = R.drawable.ic_checkmate,
    badgeText = StringResource.ofId(R.string.checkmate),
    color = ThemeColors.accentVariant,
    backgroundColor = if (isWhite) SnackbarColors.containerColor else SnackbarColors.labelColor,
)
