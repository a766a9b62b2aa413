/*
 * Suspend function that rebuilds the loaded VideosItem by passing its items, the video and an
 * EquipPieceThemeResponse of it to updateVideos, then merging back through withVideos.
 */
package com.cydario.video.model

import com.cydario.utils.LoadState

internal class UpdateCompletedVideosLambda(
    private val videosResult: LoadState.Loaded<VideosItem>,
    private val service: CachingVideoService,
    private val item: VideoItem,
) : suspend () -> VideosItem {

    override suspend fun invoke(): VideosItem {
        val videosItem: VideosItem = videosResult.value
        val list: List<VideoItem> = videosItem.items
        val lambda = EquipPieceThemeResponse(item)
        return service.withVideos(videosItem, service.updateVideos(list, item, lambda))
    }
}
