/*
 * Plays a fixed 3 s avatar jump timeline on the shared state: snap to the end offset, hide,
 * reappear, jump, leave a one-point path, finish, then clear the path.
 */
package com.cydario.puzzles.presentation.worldmap

import com.cydario.avatar.presentation.composables.AvatarTrigger
import kotlinx.coroutines.delay

internal class JumpSequenceAnimator : LevelsRepository {

    override suspend fun load(state: AvatarTransitionState) {
        state.offset = state.endOffset
        state.completeProgress()
        state.scale = 0f
        delay(1050L)
        state.scale = 1f
        delay(50L)
        state.pose = AvatarTrigger.JUMP
        delay(700L)
        state.path = listOf(state.offset)
        state.markFinished()
        delay(1200L)
        state.path = emptyList()
    }
}
