package com.cydario.chessboard.chessboard

import androidx.compose.foundation.layout.z_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import layout.ButtonScope
import layout.SurfaceHost

object ChessboardLayout {
    /**
     * squareSize defaults to 8. It, the flip flag and content are all passed to
     * BoxConstraintsLambda, which is given to SurfaceHost.
     */
    @Composable
    fun ChessboardLayer(
        modifier: Modifier,
        isBoardFlipped: Boolean,
        squareSize: Int = 8,
        content: @Composable ButtonScope.(ChessboardLayerContext) -> Unit,
    ) {
        SurfaceHost(
            z_2.c(modifier, 1f),
            null,
            BoxConstraintsLambda(
                squareSize = squareSize,
                isBoardFlipped = isBoardFlipped,
                content = content,
            ),
        )
    }
}
