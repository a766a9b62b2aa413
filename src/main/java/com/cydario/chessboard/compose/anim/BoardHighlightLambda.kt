/*
 * A draw callback that, while the drag state has a target square, paints a circle in the
 * drag-highlight colour centred on that square.
 */
package com.cydario.chessboard.compose.anim

import androidx.compose.ui.graphics.drawscope.DrawScope
import com.cydario.chessboard.compose.render.BoardGeometry
import com.cydario.chessboard.compose.state.DragDisplayState

internal class BoardHighlightLambda(
    val state: DragDisplayState,
    val geometry: BoardGeometry,
) : Function1<DrawScope, Unit> {
    override fun invoke(p1: DrawScope) {
        val target = state.target
        // With no target, nothing is drawn this frame.
        if (target != null) {
            val color = state.colors.dragHighlight
            p1.drawCircle(color, geometry.squareSize, geometry.centerOffsetOf(target))
        }
    }
}
