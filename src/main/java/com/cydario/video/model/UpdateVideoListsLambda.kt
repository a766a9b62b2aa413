/*
 * Suspend function that swaps the given video into every loaded list through service.replaceVideo,
 * returning new entries that keep their original list item.
 */
package com.cydario.video.model

import com.cydario.utils.LoadState

internal class UpdateVideoListsLambda(
    private val videosResult: LoadState.Loaded<List<LoadedVideoListItem>>,
    private val service: CachingVideoService,
    private val item: VideoItem,
) : suspend () -> List<LoadedVideoListItem> {

    override suspend fun invoke(): List<LoadedVideoListItem> {
        val iterable: List<LoadedVideoListItem> = videosResult.value
        // Sized to the input, since each entry yields exactly one copy, in the same order.
        val list = ArrayList<LoadedVideoListItem>(iterable.size)
        for (listItem in iterable) {
            val videos: List<VideoItem> = listItem.videos
            list.add(listItem.copy(videos = service.replaceVideo(videos, item)))
        }
        return list
    }
}
