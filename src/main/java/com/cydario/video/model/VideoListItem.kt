/*
 * Holds one video list's id, name and public flag for JSON.
 */
package com.cydario.video.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoListItem(
    val id: String,
    val name: String,
    val isPublic: Boolean
)
