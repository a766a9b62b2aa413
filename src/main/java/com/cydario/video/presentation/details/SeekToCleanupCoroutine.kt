/*
 * Dispatches OnAutoSeekCleanup to the view model's store straight away; run does not suspend.
 */
package com.cydario.video.presentation.details

private class SeekToCleanupCoroutine(private val viewModel: VideoDetailsViewModel) {

    fun run() {
        viewModel.store.dispatch(VideoDetailsViewModel.Action.OnAutoSeekCleanup)
    }
}
