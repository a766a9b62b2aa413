/*
 * Video category from JSON, holding its code and name strings.
 */
package com.cydario.video.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoCategoryItem(
    val code: String,
    val name: String,
)
