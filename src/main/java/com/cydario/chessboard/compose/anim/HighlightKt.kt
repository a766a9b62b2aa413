/*
 * Holds shared animation defaults and a composable that fills one check-highlight square. The
 * square's position comes from the board geometry and its opacity from a lambda.
 */
package com.cydario.chessboard.compose.anim

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import com.cydario.chessboard.CheckHighlight
import com.cydario.chessboard.compose.render.BoardGeometry

val highlightAnimation: DragGeometry = DragGeometry()

/**
 * A 330 ms Float tween with sine ease-in-out, suited to fading alpha values.
 */
val alphaAnimation: TweenSpec<Float> = tween(330, easing = EaseInOutSine())

val motionDefaults: MotionDefaults = MotionDefaults()

@Composable
fun Highlight(
    highlight: CheckHighlight,
    color: Color,
    alpha: () -> Float,
    geometry: BoardGeometry,
) {
    // alpha() is read inside the draw block, so if it reads changing state, only a redraw happens
    // and Highlight does not recompose.
    Canvas(modifier = Modifier.fillMaxSize(1.0f)) {
        // The highlight is a square with sides of one board square, placed at that square's
        // top-left offset.
        val squareSize = geometry.squareSize
        // The geometry places the square, so a flipped board draws it mirrored.
        drawRect(
            color = color,
            topLeft = geometry.offsetOf(highlight.square),
            size = Size(squareSize, squareSize),
            alpha = alpha(),
        )
    }
}
