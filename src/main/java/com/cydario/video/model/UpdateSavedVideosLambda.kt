/*
 * Suspend function that rebuilds the loaded VideosItem: updateVideos gets its items, the given
 * video and an ActionLambda made from that video, and withVideos folds the result back.
 */
package com.cydario.video.model

import com.cydario.quests.presentation.composables.ActionLambda
import com.cydario.utils.LoadState

internal class UpdateSavedVideosLambda(
    private val videosResult: LoadState.Loaded<VideosItem>,
    private val service: CachingVideoService,
    private val item: VideoItem,
) : suspend () -> VideosItem {

    override suspend fun invoke(): VideosItem {
        val videosItem: VideosItem = videosResult.value
        val list: List<VideoItem> = videosItem.items
        val lambda = ActionLambda(1, item)
        return service.withVideos(videosItem, service.updateVideos(list, item, lambda))
    }
}
