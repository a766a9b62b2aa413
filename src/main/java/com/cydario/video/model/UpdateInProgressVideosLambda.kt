/*
 * Suspend function that rebuilds the loaded VideosItem: its items, the given video and a
 * FractionLambda made from it go to service.updateVideos, then withVideos merges the result.
 */
package com.cydario.video.model

import com.cydario.quests.presentation.composables.FractionLambda
import com.cydario.utils.LoadState

internal class UpdateInProgressVideosLambda(
    private val videosResult: LoadState.Loaded<VideosItem>,
    private val service: CachingVideoService,
    private val item: VideoItem,
) : suspend () -> VideosItem {

    override suspend fun invoke(): VideosItem {
        val videosItem: VideosItem = videosResult.value
        val list: List<VideoItem> = videosItem.items
        val lambda = FractionLambda(1, item)
        return service.withVideos(videosItem, service.updateVideos(list, item, lambda))
    }
}
