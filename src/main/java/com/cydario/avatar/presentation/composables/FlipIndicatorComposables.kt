package com.cydario.avatar.presentation.composables

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.dorvolio.entities.Color2

private val indicatorColor: Color = Color(0xFF514C46)
private val backgroundColor: Color = Color(0xFFD8D8D8)

/**
 * Draws the piece color indicator: a filled circle with a slanted area whose edge height
 * follows [state], framed by a stroke.
 *
 * @param state animated position of the slanted edge, as a fraction of the height.
 *
 * @param scope the draw scope of the [Canvas] the indicator is drawn on.
 */

private fun drawFlipIndicator(
    state: State<Float>,
    scope: DrawScope,
) = with(scope) {
    val strokeWidth = 2.dp.toPx()
    val circleRadius = size.minDimension / 2
    val canvasWidth = size.width
    val canvasHeight = size.height

    // The light circle fills the whole canvas first. The dark area is painted over it.
    drawCircle(backgroundColor)

    // This is a four-sided area from the top edge down to a slanted line. The left end sits 0.6 of
    // the height below the right end. With state 0.8 on a 36dp canvas, the right end is at 18dp
    // and the left end is below the bottom. Anything outside the circle is hidden by the caller's
    // clip.
    val clipPath = Path().apply {
        moveTo(0f, 0f)
        lineTo(canvasWidth, 0f)
        lineTo(canvasWidth, canvasHeight * (state.value - 0.3f))
        lineTo(0f, canvasHeight * (state.value + 0.3f))
        close()
    }

    drawPath(path = clipPath, color = indicatorColor)

    // The radius is reduced by half the stroke width so the white ring lies fully inside the
    // canvas.
    drawCircle(
        color = Color.White,
        radius = circleRadius - strokeWidth / 2,
        style =
            Stroke(
                width = strokeWidth,
            ),
    )
}

/**
 * Round clickable indicator of the previewed piece color. The slanted edge animates
 * whenever [previewPieceColor] changes.
 *
 * @param previewPieceColor the piece color that is currently previewed.
 * @param modifier applied before the indicator's own size, clip and click handling.
 * @param onClick called when the indicator is clicked.
 */

@Composable
fun flipPieceColorIndicator(
    previewPieceColor: Color2,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The edge is at 0.8 of the height for black and 0.25 otherwise, and a change animates over
    // 200 ms.
    val animatedValue =
        animateFloatAsState(
            targetValue = if (previewPieceColor == Color2.BLACK) 0.8f else 0.25f,
            animationSpec = tween(durationMillis = 200),
            label = "flipPieceColorLineY",
        )
    Canvas(
        modifier =
            modifier
                .size(36.dp)
                .clip(CircleShape)
                .clickable(role = Role.Button, onClick = onClick),
    ) {
        // The State object is passed instead of its value, so state.value is read during drawing.
        drawFlipIndicator(animatedValue, scope = this)
    }
}
