package com.cydario.puzzles.presentation.worldmap

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.rive.rememberRiveWorker
import kotlin.math.hypot
import kotlin.math.min
import kotlinx.coroutines.flow.first

const val defaultIndex = 0

/** Margin added to the diameter the portal needs to cover the screen. */
private val portalSizeDp = 48.dp

/** Size of the portal's start rect when no anchor is on screen. */
private val PortalFallbackSize = 96.dp

/**
 * Renders the portal transition overlay: a Rive portal grows from its start rect until it
 * covers the screen, then the level label is shown over the selected puzzle.
 */
@Composable
internal fun portalTransition(
    transition: WorldMapPhase,
    index: Int,
    puzzleWorld: PuzzleWorldMapViewModel.MapWorld?,
    anchors: PuzzleSelectionState,
    onPortalCovered: () -> Unit,
    modifier: Modifier? = null,
) {
    // Without a world, nothing is remembered, launched or drawn.
    if (puzzleWorld == null) return

    // Both are read inside the effect keyed only on transition, so it sees the latest index and
    // callback without restarting.
    val currentIndex = rememberUpdatedState(index)
    val currentOnPortalCovered = rememberUpdatedState(onPortalCovered)

    // Track whether the portal overlay is visible.
    val inTransitionVisible = remember { mutableStateOf(false) }

    // Set once the Rive portal animation has loaded.
    val riveLoaded = remember { mutableStateOf(false) }
    // Remembered once so the Rive view gets the same callback on every recomposition.
    val onRiveLoaded = remember { { riveLoaded.value = true } }

    // Rect the portal grows from; null until the transition provides one.
    val sizeState = remember { mutableStateOf<Rect?>(null) }

    // World index shown by the level label.
    val progress = remember { mutableIntStateOf(index) }

    // Portal growth: 0 = at its start rect, 1 = covering the screen.
    val scale = remember { Animatable(0f) }

    // Level label fade-in.
    val offsetAnim = remember { Animatable(0f) }

    // A new transition cancels the running sequence and starts it again from the top.
    LaunchedEffect(transition) {
        scale.snapTo(0f)
        offsetAnim.snapTo(0f)
        sizeState.value = anchors.selectedPuzzle
        progress.intValue = currentIndex.value
        inTransitionVisible.value = true
        // Waits until Rive has loaded so the growth doesn't play on an empty view.
        snapshotFlow { riveLoaded.value }.first { it }
        scale.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = 500),
        )
        // Runs only after the portal covers the screen, and before the label fades in.
        currentOnPortalCovered.value()
        offsetAnim.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = 500),
        )
    }

    // The Rive worker is only created once the overlay is shown.
    if (!inTransitionVisible.value) return

    val queue = rememberRiveWorker()

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val density = LocalDensity.current
        val screenSize = Size(constraints.maxWidth.toFloat(), constraints.maxHeight.toFloat())
        // The diagonal is the smallest diameter of a centred circle that covers the screen. For
        // 1080x1920 it is about 2203, and about 2532 after the divide.
        val hypotenuse = hypot(screenSize.width, screenSize.height) / 0.87f
        val diameter = with(density) { portalSizeDp.toPx() } + hypotenuse

        // Laid-out portal size; scaling in graphicsLayer takes it the rest of the way to the diameter.
        val scaleTarget = min(diameter, screenSize.maxDimension)

        // Use the stored start rect only while it is on screen; otherwise start from the middle.
        val startRect = sizeState.value?.takeIf { it.overlaps(Rect(Offset.Zero, screenSize)) } ?: run {
            // Horizontally centred, with its bottom edge at the vertical middle.
            val fallbackSize = with(density) { PortalFallbackSize.toPx() }
            Rect(
                offset = Offset(
                    (screenSize.width - fallbackSize) / 2f,
                    screenSize.height / 2f - fallbackSize,
                ),
                size = Size(fallbackSize, fallbackSize),
            )
        }

        LandmarkNode(
            puzzleWorld.rivUrl,
            puzzleWorld.rivCode,
            queue,
            Modifier
                .align(Alignment.Center)
                .requiredSize(with(density) { scaleTarget.toDp() })
                .graphicsLayer {
                    val fraction = scale.value
                    // A 96 px start rect gives 96/1920 = 0.05.
                    val startScale = startRect.width / scaleTarget
                    val endScale = diameter / scaleTarget
                    val currentScale = startScale + (endScale - startScale) * fraction
                    scaleX = currentScale
                    scaleY = currentScale
                    // At 0 the portal centre sits on the start rect's centre; at 1 it is
                    // screen-centred.
                    translationX = (startRect.center.x - screenSize.width / 2f) * (1f - fraction)
                    translationY = (startRect.center.y - screenSize.height / 2f) * (1f - fraction)
                },
            enabled = false,
            onLoaded = onRiveLoaded,
        )

        // Level label, shown over the selected puzzle once there is one.
        val currentAnchors = anchors.selectedPuzzle

        if (currentAnchors != null) {
            WorldMapLapBadge.ShowLapBadge(
                lapNumber = progress.intValue,
                modifier = Modifier.graphicsLayer {
                    alpha = offsetAnim.value
                    translationX = currentAnchors.left
                    // Keeps the label's bottom edge on screen.
                    translationY = min(currentAnchors.bottom, screenSize.height - size.height)
                },
            )
        }
    }
}
