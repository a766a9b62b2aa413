package com.cydario.video.presentation.details

import com.cydario.logging.Log2

internal suspend fun refreshVideoDetails(
    viewModel: VideoDetailsViewModel,
    videoIdSource: VideoDetailsViewModel.Effect.RefreshVideoDetails,
) {
    // Any exception is logged and turned into Event.Error, so every refresh sends exactly one
    // event to the store.
    val event = try {
        VideoDetailsViewModel.Event.OnVideoDetailsRefreshed(
            item = viewModel.videoService.getVideoDetails(videoIdSource.videoId)
        )
    } catch (e: Exception) {
        Log2.errorWithThrowable(
            logTag = "VideoDetailsViewModel",
            throwable = e,
            message = "Error when refreshing video details for video ${videoIdSource.videoId}"
        )
        VideoDetailsViewModel.Event.Error
    }
    viewModel.store.send(event)
}
