/*
 * Marks a square with the brilliant-move badge and label at large icon size, tinted with the card
 * surface colour on the default snackbar background.
 */
package com.cydario.chessboard.feedback

import com.dorvolio.chessboard.Square
import com.cydario.R
import com.cydario.utils_ui.StringResource
import com.cydario.utils_ui.compose.theme.CardColors

internal data class BrilliantSquareFeedback(override val square: Square) : BadgeFeedback(
    badgeIcon = R.drawable.ic_move_brilliant_flat,
    badgeText = StringResource.ofId(R.string.move_classification_brilliant),
    color = CardColors.surfaceColor,
    badgeIconSize = BadgeIconSize.LARGE,
)
