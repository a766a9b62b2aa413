package com.cydario.chessboard.chessboard

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ChessboardLayout {
    /**
     * squareSize defaults to 8. The layer fills its parent, and its context's square size is the
     * shorter side over squareSize.
     */
    @Composable
    fun ChessboardLayer(
        modifier: Modifier,
        isBoardFlipped: Boolean,
        squareSize: Int = 8,
        content: @Composable BoxWithConstraintsScope.(ChessboardLayerContext) -> Unit,
    ) {
        BoxWithConstraints(modifier.fillMaxSize(1f)) {
            // For 800x1000 and squareSize 8, a square is 100 px.
            val squarePx = minOf(constraints.maxWidth, constraints.maxHeight).toFloat() / squareSize
            content(ChessboardLayerContext(isBoardFlipped, squarePx))
        }
    }
}
