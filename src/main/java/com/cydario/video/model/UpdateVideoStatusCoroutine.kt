package com.cydario.video.model

import com.cydario.logging.Log2
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun updateVideoStatusCoroutine(
    videoService: VideoService,
    videoId: String,
    videoStatus: VideoStatusUpdateRequest,
) {
    // Any failure other than cancellation is logged and swallowed, so callers never receive an error from a status update.
    try {
        videoService.api.updateUserStatus(videoId, videoStatus)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log2.errorWithThrowable(
            "VideoService",
            e,
            "Error while updating the status of the video $videoId",
        )
    }
}
