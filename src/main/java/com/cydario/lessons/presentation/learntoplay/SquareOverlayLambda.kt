/*
 * Draws a star on the captured square using the given overlay metrics, with flag as earned; a null
 * square draws nothing.
 */
package com.cydario.lessons.presentation.learntoplay

import androidx.compose.runtime.Composable
import com.dorvolio.chessboard.Square
import com.cydario.chessboard.compose.overlay.OverlayMetrics

class SquareOverlayLambda(val square: Square?, val flag: Boolean) {
    @Composable
    operator fun invoke(overlayMetrics: OverlayMetrics) {
        with(overlayMetrics) {
            square?.let { drawStarOnSquare(square = it, earned = flag) }
        }
    }
}
