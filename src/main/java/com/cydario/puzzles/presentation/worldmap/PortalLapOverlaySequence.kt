/*
 * Runs the overlay animation for one world map phase by driving the swirl scale and alpha
 * animatables and writing the shared state that the overlay composable reads. On expanding, the
 * swirl appears over the selected puzzle and the sequence waits for it to be drawn. It then fades
 * the swirl in and calls the advance callback to move the phase machine on. On swapping, it sweeps
 * the scale so the displayed lap can change partway through. On contracting, it moves the overlay
 * to the focused puzzle and fades out, and on idle it hides the swirl and clears the waiting flag.
 */
package com.cydario.puzzles.presentation.worldmap

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun portalLapOverlaySequence(
    event: WorldMapPhase?,
    selectionState: PuzzleSelectionState,
    swirlScale: Animatable<Float, AnimationVector1D>,
    swirlAlpha: Animatable<Float, AnimationVector1D>,
    displayedNumber: State<Int>,
    effectiveLap: MutableIntState,
    overlayRect: MutableState<Rect?>,
    swirlVisible: MutableState<Boolean>,
    awaitingContinuation: MutableState<Boolean>,
    advanceAnimation: State<() -> Unit>,
) {
    when (event) {
        is WorldMapPhase.ExpandingPortal -> {
            effectiveLap.intValue = displayedNumber.value
            overlayRect.value = selectionState.selectedPuzzle
            // Both values are snapped to zero before the swirl is shown, so it never flashes with
            // values left over from an earlier run.
            swirlScale.snapTo(0f)
            swirlAlpha.snapTo(0f)
            swirlVisible.value = true
            awaitSwirlDrawn { awaitingContinuation.value }
            swirlAlpha.animateTo(1f, tween(durationMillis = 800, easing = q.h0_2.b()))
            advanceAnimation.value()
        }
        is WorldMapPhase.SwappingLap -> {
            swirlScale.animateTo(1f, tween(durationMillis = 500, easing = q.f0_2.a()))
            // The scale jumps from 1 to -1 and then animates back to 0. This lets the lap number
            // be swapped at the turning point of the sweep.
            swirlScale.snapTo(-1f)
            effectiveLap.intValue = displayedNumber.value
            swirlScale.animateTo(0f, tween(durationMillis = 500, easing = q.f0_2.b()))
        }
        is WorldMapPhase.ContractingPortal -> {
            overlayRect.value = selectionState.focusedPuzzle
            swirlAlpha.animateTo(0f, tween(durationMillis = 800, easing = q.h0_2.b()))
        }
        WorldMapPhase.Idle -> {
            swirlVisible.value = false
            awaitingContinuation.value = false
        }
        else -> Unit
    }
}

// Waits at most one second for the swirl to report that it has been drawn.
private suspend fun awaitSwirlDrawn(isSwirlDrawn: () -> Boolean) {
    withTimeoutOrNull(1_000L) {
        snapshotFlow(isSwirlDrawn).first { it }
    }
}
