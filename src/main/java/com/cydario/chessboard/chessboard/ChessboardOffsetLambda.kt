package com.cydario.chessboard.chessboard

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

// Horizontal pixel offset for the promotion pieces column.
internal class ChessboardOffsetLambda(private val kind: Int) : Function1<Density, IntOffset> {
    /**
     * Density is unused because kind is already in pixels, so y always stays 0.
     */
    override fun invoke(density: Density): IntOffset = IntOffset(kind, 0)
}
