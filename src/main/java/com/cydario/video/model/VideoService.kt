/*
 * Runs video API calls in the given scope: the caller waits for the details, while status updates
 * are started and not waited for.
 */
package com.cydario.video.model

import com.cydario.utils.interfaces.Tagged
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class VideoService(private val scope: CoroutineScope, private val api: VideoApi) : Tagged {

    suspend fun getVideoDetails(id: String): VideoItem = withContext(scope.coroutineContext) {
        api.getVideo(id)
    }

    /**
     * Returns at once, and any failure of the update is reported through the scope, not to the
     * caller.
     */
    fun updateVideoStatus(id: String, request: VideoStatusUpdateRequest) {
        scope.launch {
            api.updateUserStatus(id, request)
        }
    }
}
