package com.cydario.chessboard.chessboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import layout.Box
import layout.ButtonScope

class ChessboardLayerContent(
    val onDraw: (DrawScope, ChessboardLayerContext) -> Unit,
) {
    /**
     * The cast holds because kind 0 only needs a DrawScope, and ContentDrawScope is one.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(p1: ButtonScope, p2: ChessboardLayerContext) {
        // The box matches the parent's size, so onDraw gets a canvas covering the whole layer
        // rather than an empty box.
        Box(
            p1.matchParentSize(Modifier).drawWithContent(
                ChessboardMultiLambda(
                    kind = 0,
                    onDraw = onDraw,
                    arg = p2,
                ) as ContentDrawScope.() -> Unit,
            ),
        )
    }
}
