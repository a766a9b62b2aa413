/*
 * Wraps a JSON object whose items field holds the video lists.
 */
package com.cydario.video.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoListsItem(
    val items: List<VideoListItem>
)
