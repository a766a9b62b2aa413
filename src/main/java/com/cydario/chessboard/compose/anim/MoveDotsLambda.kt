/*
 * Draws each legal-move marker centred on its square: a ring for captures, otherwise a filled dot.
 */
package com.cydario.chessboard.compose.anim

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.cydario.chessboard.compose.render.BoardGeometry
import com.cydario.chessboard.compose.state.BoardDisplayState

internal class MoveDotsLambda(
    val geometry: BoardGeometry,
    val state: BoardDisplayState,
) : Function1<DrawScope, Unit> {
    override fun invoke(p1: DrawScope) {
        val squareSize = geometry.squareSize
        // A tenth of the square, e.g. 8px for an 80px square.
        val strokeWidth = squareSize / 10.0f
        for (marker in state.legalMoveMarkers) {
            val centerOffsetOf = geometry.centerOffsetOf(marker.square)
            if (marker.isCapture) {
                // Radius shrinks by half the stroke so the ring's outer edge meets the square's
                // edge; 80px gives 36.
                p1.drawCircle(
                    state.colors.legalMoveMarker,
                    squareSize / 2.0f - strokeWidth / 2.0f,
                    centerOffsetOf,
                    style = Stroke(width = strokeWidth)
                )
            } else {
                // Dot radius is a fifth of the square: 16px at 80px.
                p1.drawCircle(state.colors.legalMoveMarker, squareSize / 5.0f, centerOffsetOf)
            }
        }
    }
}
