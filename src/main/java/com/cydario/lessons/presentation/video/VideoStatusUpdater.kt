/*
 * Marks the effect's video as fully watched by sending completion 1.0 through the view model's
 * completion updater; it suspends, so the caller launches it in a coroutine.
 */
package com.cydario.lessons.presentation.video

import com.cydario.lessons.presentation.video.LessonsVideoViewModel.Effect
import com.cydario.video.model.VideoStatusUpdateRequest

/**
 * Updates video status info based on viewModel.
 */
internal class VideoStatusUpdater(
    private val viewModel: LessonsVideoViewModel,
    private val event: Effect.TrackVideoWatched,
) {

    suspend fun update() {
        viewModel.completionUpdater.updateVideoStatus(
            videoId = event.videoId,
            videoStatus = VideoStatusUpdateRequest(completion = 1.0f)
        )
    }
}
