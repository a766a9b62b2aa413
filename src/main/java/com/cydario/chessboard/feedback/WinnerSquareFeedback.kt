/*
 * Marks a board square with a crown badge, using the winner string as its label and the theme's
 * primaryVariant color, through BadgeFeedback.
 */
package com.cydario.chessboard.feedback

import androidx.compose.ui.graphics.Color
import com.dorvolio.chessboard.Square
import com.cydario.R
import com.cydario.utils_ui.StringResource
import com.cydario.utils_ui.compose.theme.primaryVariant

internal data class WinnerSquareFeedback(
    override val square: Square,
) : BadgeFeedback(
        R.drawable.ic_crown,
        StringResource.ofId(R.string.winner),
        Color.primaryVariant,
    )
