/*
 * Gives callers a free drawing surface the size of the board layer. DrawOnBoard forwards to
 * ChessboardLayout.ChessboardLayer, and inside its content it runs ChessboardLayerContent so that
 * onDraw is called during drawing with the layer's ChessboardLayerContext.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope

object ChessboardDrawLayer {
    @Composable
    fun DrawOnBoard(
        modifier: Modifier,
        isBoardFlipped: Boolean,
        squareSize: Int = 8,
        onDraw: (DrawScope, ChessboardLayerContext) -> Unit,
    ) {
        ChessboardLayout.ChessboardLayer(
            modifier = modifier,
            isBoardFlipped = isBoardFlipped,
            squareSize = squareSize,
            content = { context ->
                ChessboardLayerContent(
                    onDraw = onDraw,
                )(this, context)
            },
        )
    }
}
