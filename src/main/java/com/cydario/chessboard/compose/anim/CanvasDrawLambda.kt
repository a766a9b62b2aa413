package com.cydario.chessboard.compose.anim

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import com.cydario.chessboard.compose.render.BoardGeometry
import com.cydario.chessboard.compose.state.BoardDisplayState
import com.cydario.chessboard.compose.state.HighlightKind

/**
 * Body shared by two lambdas, picked by [id]: 0 draws the square highlights,
 * any other value reports the bottom edge of the measured layout in dp.
 */
class CanvasDrawLambda(
    val id: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                // Captures are cast by position, so their constructor order must match the branch
                // chosen by id, or the casts throw ClassCastException.
                val geometry = firstCapture as BoardGeometry
                val state = secondCapture as BoardDisplayState
                val drawScope = p1 as DrawScope
                // Every highlight fills exactly one square, so the size is built once outside the
                // loop.
                val size = Size(geometry.squareSize, geometry.squareSize)
                for (highlight in state.squareHighlights) {
                    val colors = state.colors
                    // Last-move and selection share one color; a new HighlightKind must get a
                    // branch here.
                    val color = when (highlight.type) {
                        HighlightKind.LAST_MOVE,
                        HighlightKind.SELECTION -> colors.moveHighlight

                        HighlightKind.HINT -> colors.hintHighlight
                    }
                    drawScope.drawRect(
                        color,
                        geometry.offsetOf(highlight.square),
                        size
                    )
                }
            }

            else -> {
                val function = firstCapture as Function1<Any?, Any?>
                val density = secondCapture as Density
                val layoutCoordinates = p1 as LayoutCoordinates

                // Bottom edge is the root y for the local origin plus the height, in px, then
                // converted; e.g. 100px + 300px at density 2 gives 200dp.
                function.invoke(
                    with(density) {
                        (layoutCoordinates.localToRoot(Offset.Zero).y + layoutCoordinates.size.height).toDp()
                    }
                )
            }
        }
    }
}
