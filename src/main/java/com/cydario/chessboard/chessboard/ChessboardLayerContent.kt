/*
 * Turns a draw callback into an empty Box that fills its BoxWithConstraints parent and calls the
 * callback each time that Box draws. The callback reaches drawWithContent wrapped in
 * ChessboardMultiLambda with kind 0, which casts the receiver to DrawScope and adds the captured
 * layer context.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

class ChessboardLayerContent(
    val onDraw: (DrawScope, ChessboardLayerContext) -> Unit,
) {
    /**
     * The cast works because a lambda type with a receiver is a one-argument function at runtime,
     * matching the Function1 shape of ChessboardMultiLambda.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(p1: BoxWithConstraintsScope, p2: ChessboardLayerContext) {
        Box(
            with(p1) { Modifier.matchParentSize() }.drawWithContent(
                ChessboardMultiLambda(
                    kind = 0,
                    onDraw = onDraw,
                    arg = p2,
                ) as ContentDrawScope.() -> Unit,
            ),
        )
    }
}
