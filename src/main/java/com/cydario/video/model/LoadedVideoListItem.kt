/*
 * Pairs a video list entry with the videos loaded for it.
 */
package com.cydario.video.model

data class LoadedVideoListItem(
    val listItem: VideoListItem,
    val videos: List<VideoItem>
)
