package com.cydario.puzzles.presentation.worldmap

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.DpOffset
import com.cydario.avatar.presentation.composables.AvatarTrigger

/**
 * Keeps every animation value in Compose state, so composables reading them recompose whenever the
 * animator updates them.
 */
class AvatarTransitionState(
        val startOffset: DpOffset,
        val endOffset: DpOffset,
        val isReversed: Boolean,
    ) {

        private val offsetState = mutableStateOf(startOffset)
        private val scaleState = mutableStateOf(1f)
        private val progressState = mutableStateOf(0f)
        private val finishedState = mutableStateOf(false)
        /**
         * Starts true when the end lies left of the start (smaller x).
         */
        private val movingBackwardState = mutableStateOf(endOffset.x < startOffset.x)
        private val poseState = mutableStateOf(AvatarTrigger.NONE)
        private val pathState = mutableStateOf<List<DpOffset>>(emptyList())

        fun getOffset() = offsetState.value
        fun getPath() = pathState.value
        fun getProgress() = progressState.value
        fun getScale() = scaleState.value
        fun getPose() = poseState.value
        fun isFinished() = finishedState.value
        fun isMovingBackward() = movingBackwardState.value

        fun setOffset(offset: DpOffset) {
            offsetState.value = offset
        }

        fun setPath(path: List<DpOffset>) {
            pathState.value = path
        }

        /**
         * Progress starts at 0 and is only ever set straight to 1.
         */
        fun completeProgress() {
            progressState.value = 1f
        }

        fun setScale(scale: Float) {
            scaleState.value = scale
        }

        fun setPose(pose: AvatarTrigger) {
            poseState.value = pose
        }

        fun markFinished() {
            finishedState.value = true
        }

        fun setMovingBackward(movingBackward: Boolean) {
            movingBackwardState.value = movingBackward
        }
    }

// Runs the avatar animation; afterwards the transition is cleared and completion is reported,
// even when an offset is missing or the animation fails.
internal suspend fun runAvatarTransition(
    move: PuzzleWorldMapViewModel.AvatarMove?,
    from: DpOffset?,
    to: DpOffset?,
    isReversed: Boolean,
    animator: AvatarTransitionAnimator,
    onFinished: () -> Unit,
    transitionState: MutableState<AvatarTransitionState?>,
) {
    // With no move, nothing is cleared and onFinished is not called.
    if (move == null) return
    try {
        // Returning here still runs the finally block, so a missing offset still clears state and
        // reports completion.
        if (from == null || to == null) return
        val transition = AvatarTransitionState(from, to, isReversed)
        transitionState.value = transition
        animator.animate(transition)
    } finally {
        // Also runs when animate throws or is cancelled, so a finished or failed transition never
        // stays set.
        transitionState.value = null
        onFinished()
    }
}
