package com.cydario.video.model

import com.squareup.moshi.JsonClass
import kotlin.jvm.Transient

/**
 * A page of videos.
 * hasMore tells whether there are more items than the ones returned in the response.
 */
@JsonClass(generateAdapter = true)
data class VideosItem(
    val items: List<VideoItem>,
    val hasMore: Boolean = false,
    @Transient
    val nextOffset: Int = items.size,
)
