/*
 * Suspend function returning a copy of the loaded VideosItem whose items come from
 * service.replaceVideo with the given video, while other fields carry over.
 */
package com.cydario.video.model

import com.cydario.utils.LoadState

internal class UpdateCydaRioTvVideosLambda(
    private val videosResult: LoadState.Loaded<VideosItem>,
    private val service: CachingVideoService,
    private val item: VideoItem,
) : suspend () -> VideosItem {

    override suspend fun invoke(): VideosItem {
        val items: VideosItem = videosResult.value
        val list: List<VideoItem> = videosResult.value.items
        return items.copy(items = service.replaceVideo(list, item))
    }
}
