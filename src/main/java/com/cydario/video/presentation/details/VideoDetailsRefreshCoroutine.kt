package com.cydario.video.presentation.details

import com.cydario.logging.Log2
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun refreshVideoDetails(
    viewModel: VideoDetailsViewModel,
    videoIdSource: VideoDetailsViewModel.Effect.RefreshVideoDetails,
) {
    // Any exception other than cancellation is logged and turned into Event.Error, so every
    // refresh that is not cancelled sends exactly one event to the store.
    val event = try {
        VideoDetailsViewModel.Event.OnVideoDetailsRefreshed(
            item = viewModel.videoService.getVideoDetails(videoIdSource.videoId)
        )
    } catch (e: CancellationException) {
        throw e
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
