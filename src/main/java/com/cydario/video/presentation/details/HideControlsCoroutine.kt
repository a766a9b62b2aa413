/*
 * Waits 2000 ms, then dispatches OnHideControls to the view model's store; cancelling during the
 * delay skips the dispatch.
 */
package com.cydario.video.presentation.details

import kotlinx.coroutines.delay

private class HideControlsCoroutine(private val viewModel: VideoDetailsViewModel) {

    suspend fun run() {
        delay(2000L)

        viewModel.store.dispatch(VideoDetailsViewModel.Action.OnHideControls)
    }
}
