/*
 * Plays a timed avatar jump by mutating the shared AvatarTransitionState: pop the scale in, switch
 * to the JUMP pose, snap to the end offset with a two-point path, mark finished, then clear the
 * path.
 */
package com.cydario.puzzles.presentation.worldmap

import com.cydario.avatar.presentation.composables.AvatarTrigger
import kotlinx.coroutines.delay

class JumpAvatarAnimation : LevelsRepository {
    override suspend fun load(state: AvatarTransitionState) {
        state.isMovingBackward = state.isReversed
        state.scale = 0f
        delay(150)

        state.scale = 1f
        delay(50)

        state.pose = AvatarTrigger.JUMP
        delay(350)

        state.offset = state.endOffset
        state.path = listOf(state.startOffset, state.endOffset)
        state.completeProgress()
        delay(350)

        state.markFinished()

        delay(850)

        // Cleared 850 ms after markFinished, so the drawn path stays visible briefly after the
        // jump ends.
        state.path = emptyList()
    }
}
