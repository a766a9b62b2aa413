/*
 * Describes a video by id, name, key, thumbnail and url.
 */
package com.cydario.api.model

data class VideoData(
    val chess_video_id: Long = 0,
    val name: String? = null,
    val full_video_key: String? = null,
    val thumbnail: String? = null,
    val url: String? = null
)
