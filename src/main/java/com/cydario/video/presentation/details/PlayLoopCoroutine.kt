/*
 * Reports the player's current position to the view model every 250 ms until the passed scope is
 * no longer active.
 */
package com.cydario.video.presentation.details

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private class PlayLoopCoroutine(private val activity: VideoDetailsActivity) {

    suspend fun run(scope: CoroutineScope) {
        if (!scope.isActive) {
            return
        }

        delay(250L)

        while (true) {
            val position = activity.binding.player.currentPosition

            activity.viewModel.onPositionUpdate(position)

            // This check comes after the report, so a position read just before the scope stops is
            // still sent.
            if (!scope.isActive) {
                return
            }

            delay(250L)
        }
    }
}
