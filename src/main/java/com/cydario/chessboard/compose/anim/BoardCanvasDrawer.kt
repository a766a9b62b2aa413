package com.cydario.chessboard.compose.anim

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.cydario.chessboard.CheckHighlight
import com.cydario.chessboard.compose.render.BoardGeometry

/**
 * Fills the highlighted square with [color], faded by the clamped [progress];
 * draws nothing while the progress is not above zero.
 */
internal class BoardCanvasDrawer(
    private val progress: () -> Float,
    private val color: Color,
    private val renderer: BoardGeometry,
    private val board: CheckHighlight
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Progress outside 0..1, such as 1.08 from an overshooting animation, is clamped, so alpha
        // stays valid at 1.
        val p = progress().coerceIn(0f, 1f)
        // At zero the draw is skipped rather than drawing a fully transparent square.
        if (p > 0f) {
            val c = color.copy(alpha = p)
            val ox = renderer.offsetOf(board.square)
            // The square's top-left corner comes from the geometry, and its size is exactly one
            // square.
            scope.drawRect(
                color = c,
                topLeft = ox,
                size = Size(renderer.squareSize, renderer.squareSize)
            )
        }
    }
}
