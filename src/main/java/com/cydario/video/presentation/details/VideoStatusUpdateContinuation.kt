package com.cydario.video.presentation.details

import com.cydario.video.model.VideoStatusUpdateRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Sends the status update for the effect's video in this scope
internal fun CoroutineScope.launchVideoStatusUpdate(
    viewModel: VideoDetailsViewModel,
    effect: VideoDetailsViewModel.Effect.UpdateVideoStatus,
    request: VideoStatusUpdateRequest,
) {
    // Runs in a new coroutine, so the caller returns before the update finishes.
    launch {
        viewModel.updateVideoStatus(effect.videoId, request)
    }
}
