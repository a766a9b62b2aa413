/*
 * Draws a horizontal puzzle progress bar: a rounded track holding one equal-width slot per step,
 * where each completed step pops in as a filled dot. PuzzleProgressRow lays out the slots and
 * tells each StepProgressDot whether its step is done. Each dot then animates its alpha and its X
 * and Y scale toward 1 or 0. Every slot always shows a DivisionSpacing bar, and while alpha is
 * above zero, drawDot paints the dot over that bar, using PuzzleProgressTrack for its artwork.
 * DotPadding sets both the dot height and the reference height that PuzzleProgressTrack scales
 * against, so changing it affects both the layout and the drawing.
 */
package com.cydario.puzzles.presentation.worldmap

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.cydario.utils_ui.coloredShadow
import com.cydario.utils_ui.compose.theme.ProgressHighlightColor
import com.cydario.utils_ui.compose.theme.SmallSpacing
import com.cydario.utils_ui.compose.theme.progressTrack

private val StepLayerScale = 12.dp
private val PuzzleProgressTrackPadding = 3.6.dp
private val DotPadding = 8.dp
private val DotCornerRadius = SmallSpacing
private val Divider1Width = 7.2.dp
private val TrackHeight = 1.8.dp
private val BgLightColor = ProgressHighlightColor
private val BgColor = Color(0xFF52BC52)
private val TrackStroke = 5.1432.dp
private val Divider1X = 7.0076.dp
private val TrackWidth = 15.6.dp
private val DotReferenceHeight = DotPadding
private val ShineColor = Color(0xFFFFF8AD)
private val ShineStrokeWidth = 2.dp
private val ShineStartX = ShineStrokeWidth
private val ShineEndX = 4.065.dp
private val ShineY = ShineStartX

// Shadow values are divided by the peak vertical scale of the animated dot
private val ShadowBlur = 4.16.dp / 1.6026f
private val ShadowOffsetY = 1.39.dp / 1.6026f

/**
 * Three animations run off the same done flag: alpha fades linearly over 200 ms, while the X and Y
 * scales follow BounceKeyframesLambda keyframes, and values above 1 drive the z-index and the
 * shadow.
 */
@Composable
private fun StepProgressDot(done: Boolean, modifier: Modifier) {
    val animatedDotAlpha by animateFloatAsState(
        targetValue = if (done) 1f else 0f,
        animationSpec = tween(durationMillis = 200, easing = LinearEasing),
        label = "PuzzleProgressStepAlpha",
    )
    val animatedDotScale by animateFloatAsState(
        targetValue = if (done) 1f else 0f,
        animationSpec = keyframes(BounceKeyframesLambda()),
        label = "PuzzleProgressStepScaleX",
    )
    // Y scale has its own animation because only the Y value feeds the shadow strength below.
    val animatedDotScaleY by animateFloatAsState(
        targetValue = if (done) 1f else 0f,
        animationSpec = keyframes(BounceKeyframesLambda()),
        label = "PuzzleProgressStepScaleY",
    )

    Box(
        // Keeps an overshooting dot drawn above its neighbours
        modifier = modifier.zIndex(if (animatedDotScale > 1f) 1f else 0f),
        contentAlignment = Alignment.Center,
    ) {
        DivisionSpacing(modifier = Modifier.fillMaxWidth())
        // At zero alpha only the DivisionSpacing bar is composed, so undone steps add no shadow or
        // dot drawing.
        if (animatedDotAlpha > 0f) {
            // Maps Y scale from 1..1.6026 onto 0..1: at 1.3013, yProgress is 0.5 and the shadow
            // alpha is 0.15; at or below 1, the shadow is fully transparent.
            val yProgress = ((animatedDotScaleY - 1f) / 0.6026f).coerceIn(0f, 1f)
            drawDot(
                modifier = Modifier
                    .fillMaxWidth()
                    .graphicsLayer {
                        alpha = animatedDotAlpha
                        scaleX = animatedDotScale
                        scaleY = animatedDotScaleY
                    }
                    .coloredShadow(
                        RoundedCornerShape(DotCornerRadius),
                        Color.Black.copy(alpha = yProgress * 0.3f),
                        ShadowOffsetY,
                        ShadowBlur,
                    ),
            )
        }
    }
}

/**
 * The track is StepLayerScale (12 dp) tall, with SmallSpacing inset and gaps, and each step gets
 * weight 1, so the slots share the remaining width equally.
 */
@Composable
fun PuzzleProgressRow(totalSteps: Int, completedSteps: Int, modifier: Modifier) {
    // Zero or negative step counts draw nothing at all, not even the track.
    if (totalSteps <= 0) return
    Box(
        modifier = modifier.height(StepLayerScale),
    ) {
        Box(
            modifier = Modifier
                .matchParentSize()
                .clip(RoundedCornerShape(PuzzleProgressTrackPadding))
                .background(Color.progressTrack),
        )
        Row(
            modifier = Modifier
                .matchParentSize()
                .padding(SmallSpacing),
            horizontalArrangement = Arrangement.spacedBy(SmallSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            for (i in 0 until totalSteps) {
                StepProgressDot(
                    done = i < completedSteps,
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}

/**
 * Paints a dot's body in order: a solid fill, a highlight circle under a transform, then a short
 * shine stroke. The artwork is laid out for a TrackWidth × DotReferenceHeight (15.6 × 8 dp) box,
 * so a dot 31.2 dp wide and 8 dp tall gets a scaleX of 2 and a scaleY of 1.
 */
fun DrawScope.PuzzleProgressTrack() {
    drawRect(color = BgColor)
    val scaleX = size.width / TrackWidth.toPx()
    val scaleY = size.height / DotReferenceHeight.toPx()
    val matrix = Matrix()
    // In Compose's column-major Matrix, entries 0, 1, 4 and 5 form the 2D linear part and entry 12
    // is the x translation, so the circle drawn at the origin ends up offset by Divider1X.
    matrix.values[0] = -0.19912f; matrix.values[5] = -0.30572f; matrix.values[1] = -1.1406f
    matrix.values[4] = 1.7513f; matrix.values[12] = Divider1X.toPx()
    val stroke = TrackStroke.toPx()
    // The scale is applied before the matrix, so the matrix works in reference units and its
    // result stretches with the dot.
    withTransform({
        scale(scaleX, scaleY, Offset.Zero)
        transform(matrix)
    }) {
        drawCircle(color = BgLightColor, radius = stroke, center = Offset.Zero)
    }
    // The shine is drawn outside the transform, so its position and width stay fixed in dp
    // whatever the dot size.
    drawLine(
        color = ShineColor,
        start = Offset(ShineStartX.toPx(), ShineY.toPx()),
        end = Offset(ShineEndX.toPx(), ShineY.toPx()),
        strokeWidth = ShineStrokeWidth.toPx(),
        cap = StrokeCap.Round,
    )
}

/**
 * The clip comes before drawBehind, so the fill and the highlight are cut to the rounded
 * DotCornerRadius shape of the 8 dp tall body.
 */
@Composable
private fun drawDot(modifier: Modifier) {
    Box(
        modifier = modifier
            .height(DotPadding)
            .clip(RoundedCornerShape(DotCornerRadius))
            .drawBehind { PuzzleProgressTrack() },
    )
}

/**
 * Marks an empty slot with a 7.2 dp bar in the track colour, slightly shorter than the 8 dp dot
 * that covers it once it appears.
 */
@Composable
private fun DivisionSpacing(modifier: Modifier) {
    Box(
        modifier = modifier
            .height(Divider1Width)
            .clip(RoundedCornerShape(TrackHeight))
            .background(Color.progressTrack),
    )
}
