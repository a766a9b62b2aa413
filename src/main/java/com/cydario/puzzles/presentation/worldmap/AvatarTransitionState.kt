/*
 * Holds the Compose-observable state of one avatar move between two map offsets, and drives that
 * move. runAvatarTransition publishes a fresh state through the shared MutableState and hands it
 * to animator.load. It then resets the shared state to null and calls onFinished.
 */
package com.cydario.puzzles.presentation.worldmap

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.DpOffset
import com.cydario.avatar.presentation.composables.AvatarTrigger

class AvatarTransitionState(
        val startOffset: DpOffset,
        val endOffset: DpOffset,
        val isReversed: Boolean,
    ) {

        /**
         * Each property is Compose state, so composables that read it recompose whenever the
         * animation writes it.
         */
        var offset by mutableStateOf(startOffset)
        var scale by mutableStateOf(1f)
        /**
         * Outside this class, progress and isFinished change only through completeProgress and
         * markFinished.
         */
        var progress by mutableStateOf(0f)
            private set
        var isFinished by mutableStateOf(false)
            private set
        /**
         * Starts true only when the end lies left of the start, for example x going from 100dp to
         * 40dp.
         */
        var isMovingBackward by mutableStateOf(endOffset.x < startOffset.x)
        var pose by mutableStateOf(AvatarTrigger.NONE)
        var path by mutableStateOf<List<DpOffset>>(emptyList())

        fun completeProgress() {
            progress = 1f
        }

        fun markFinished() {
            isFinished = true
        }
    }

// Runs the avatar animation; afterwards the transition is cleared and completion is reported,
// even when an offset is missing or the animation fails.
internal suspend fun runAvatarTransition(
    move: PuzzleWorldMapViewModel.AvatarTransitionRequest?,
    from: DpOffset?,
    to: DpOffset?,
    isReversed: Boolean,
    animator: LevelsRepository,
    onFinished: () -> Unit,
    transitionState: MutableState<AvatarTransitionState?>,
) {
    // A null request returns before the try, so neither the reset nor onFinished runs.
    if (move == null) return
    try {
        if (from == null || to == null) return
        val transition = AvatarTransitionState(from, to, isReversed)
        transitionState.value = transition
        animator.load(transition)
    } finally {
        transitionState.value = null
        onFinished()
    }
}
