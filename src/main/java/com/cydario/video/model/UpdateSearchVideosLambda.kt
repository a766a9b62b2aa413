package com.cydario.video.model

import com.cydario.utils.LoadState

internal class UpdateSearchVideosLambda(
    private val videosResult: LoadState.Loaded<VideosItem>,
    private val service: CachingVideoService,
    private val item: VideoItem,
) : suspend () -> VideosItem {

    /**
     * As with the CydaRioTv update, only items changes, through replaceVideo. Other fields come
     * over through copy.
     */
    override suspend fun invoke(): VideosItem {
        val items: VideosItem = videosResult.value
        val list: List<VideoItem> = videosResult.value.items
        return items.copy(items = service.replaceVideo(list, item))
    }
}
