/*
 * Draws an animated cloud cover over the world map. The phase picks a target: Covering and Covered
 * move the cover and a white backdrop towards 1, and the other non-Idle phases move them back to
 * 0. A staggered grid of cloud specs is built from the measured container size. Each cloud then
 * slides in horizontally from the nearer side and hovers while covering. The measured size is the
 * shared state: onSizeChanged writes it, and the scale, the grid and every cloud's graphicsLayer
 * read it.
 */
package com.cydario.puzzles.presentation.worldmap

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.cydario.R
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

private val baseWidth = 240.dp
private val referenceSize = 402.dp
private val margin = 7.dp
private val inset = 24.dp

@Composable
internal fun CloudLayer(
    phase: WorldMapPhase,
    modifier: Modifier,
) {
    // Returning before any remember call drops this composable's remembered state while Idle, so a
    // later phase starts both animations from 0 again.
    if (phase == WorldMapPhase.Idle) return

    val isCovering =
        phase is WorldMapPhase.Covering || phase is WorldMapPhase.Covered

    // This is zero on the first pass, which gives a scale of 1 and an empty cloud list until the
    // first measurement triggers recomposition.
    val containerSize = remember { mutableStateOf(IntSize.Zero) }
    val density = LocalDensity.current
    val cloudImage =
        painterResource(R.drawable.world_cloud)
    val coverProgress = remember { Animatable(0f) }
    val backdropAlpha = remember { Animatable(0f) }
    // Both effects are keyed on isCovering: a change cancels the running animateTo and starts the
    // new one from the current value, so reversing mid-slide continues from where the clouds are.
    LaunchedEffect(isCovering) {
        coverProgress.animateTo(if (isCovering) 1f else 0f)
    }
    LaunchedEffect(isCovering) {
        backdropAlpha.animateTo(if (isCovering) 1f else 0f)
    }
    // The hover phase runs linearly to its target and restarts every 1600 ms; each cloud adds its
    // own offset in graphicsLayer.
    val hoverPhase = rememberInfiniteTransition(label = "cloudHover").animateFloat(
        initialValue = 0f,
        targetValue = 6.2831855f,
        animationSpec = infiniteRepeatable(tween(1600, easing = LinearEasing)),
        label = "cloudHover",
    )
    val imageWidthPx = with(density) { baseWidth.toPx() }
    // Clouds grow with the square root of the container's shorter side, never below their base size.
    val scaleFactor = max(
        1f, sqrt(min(containerSize.value.width, containerSize.value.height) / with(density) { referenceSize.toPx() })
    )
    // Example at density 2 with a 1608 px shorter side: 1608 / 804 = 2 and its square root is
    // about 1.414, so 480 px becomes about 679 px wide and 679 / 2.3218 is about 292 px tall.
    val scaledImageWidthPx = imageWidthPx * scaleFactor
    val aspectRatio = 2.3217762f
    val cloudH = scaledImageWidthPx / aspectRatio
    val insetPx = with(density) { inset.toPx() }
    val gapPx = with(density) { margin.toPx() }
    // This list is rebuilt only when the measured size or the cloud width changes; because the
    // noise is deterministic, the same size always yields the same layout.
    val clouds = remember(containerSize.value, scaledImageWidthPx) {
        val size = containerSize.value
        val w2 = size.width
        val h2 = size.height
        if (w2 == 0 || h2 == 0) emptyList<CloudSpec>()
        else {
            // Staggered grid: odd rows are shifted by half a column, every cell gets a small jitter.
            val colSpacing = scaledImageWidthPx * 0.62f
            val rowVisualH = cloudH * 0.72f
            // One extra column and row beyond the covering count leave no gap at the far edges.
            // Example: 1608 x 3000 px with 421 px spacing and 210.5 px rows gives 5 columns and 16
            // rows, 80 clouds.
            val cols = ceil(w2.toFloat() / colSpacing).toInt() + 1
            val rows = ceil(h2.toFloat() / rowVisualH).toInt() + 1
            val result = mutableListOf<CloudSpec>()
            for (row in 0 until rows) {
                val xRowOffset = if (row % 2 == 0) 0f else colSpacing / 2f
                for (col in 0 until cols) {
                    val idx = row * cols + col
                    // Jitter stays within about ±17.5% of the spacing. The flat index ties each
                    // cell's noise to cols, so a change in the column count reshuffles every
                    // cloud.
                    val jitterX = (hashNoise(idx, 1) - 0.5f) * colSpacing * 0.35f
                    val jitterY = (hashNoise(idx, 2) - 0.5f) * rowVisualH * 0.35f
                    val x = col * colSpacing + xRowOffset + jitterX
                    val y = row * rowVisualH + jitterY
                    // The side is decided on the jittered centre, so a cloud near the middle can
                    // fall on either side.
                    val isLeftQuadrant = x < w2 / 2f
                    result += CloudSpec(
                        xPx = x,
                        yPx = y,
                        fromLeft = isLeftQuadrant,
                        alpha = 0.85f + hashNoise(idx, 3) * 0.39999998f,
                        zIndex = hashNoise(idx, 4),
                        widthScale = if (hashNoise(idx, 5) < 0.5f) -1f else 1f,
                    )
                }
            }
            result
        }
    }
    Box(
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged { containerSize.value = it }
            .drawBehind { drawRect(color = Color.White, alpha = backdropAlpha.value) }
    ) {
        val cloudWidthDp = with(density) { scaledImageWidthPx.toDp() }
        val cloudHeightDp = with(density) { cloudH.toDp() }
        for (cloud in clouds) {
            Image(
                painter = cloudImage,
                contentDescription = null,
                modifier = Modifier
                    .size(cloudWidthDp, cloudHeightDp)
                    .graphicsLayer {
                        // Reading animated values inside graphicsLayer updates the layer without
                        // recomposing. At coverProgress 0 each cloud sits travel pixels outside
                        // its final spot, for example 804 + 679 + 48 = 1531 px on a 1608 px wide
                        // container, and it reaches its grid position at 1.
                        val travel = containerSize.value.width / 2f + scaledImageWidthPx + insetPx
                        val direction = if (cloud.fromLeft) -1f else 1f
                        val hover = if (isCovering) sin(hoverPhase.value + cloud.zIndex * 6.2831855f) * gapPx else 0f
                        // xPx and yPx are centres, so half the scaled size is subtracted to get
                        // the image's top-left offset.
                        translationX = cloud.xPx - scaledImageWidthPx / 2f + direction * travel * (1f - coverProgress.value)
                        translationY = cloud.yPx - cloudH / 2f + hover
                        // A widthScale of -1 mirrors the cloud while keeping its size factor.
                        scaleX = cloud.alpha * cloud.widthScale
                        scaleY = cloud.alpha
                    },
            )
        }
    }
}

// Deterministic pseudo-random value in [0, 1) for the given cell and channel.
private fun hashNoise(index: Int, salt: Int): Float {
    // The salt shifts the sine argument, so each channel of one cell draws its own value.
    val value = sin(salt * 78.233 + index * 12.9898) * 43758.5453
    return (value - floor(value)).toFloat()
}

// One cloud of the cover grid: its centre, the side it slides in from, its size factor (alpha),
// its hover offset (zIndex) and a horizontal flip (widthScale of -1 or 1).
private data class CloudSpec(
    val xPx: Float,
    val yPx: Float,
    val fromLeft: Boolean,
    val alpha: Float,
    val zIndex: Float,
    val widthScale: Float,
)
