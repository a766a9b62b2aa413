/*
 * Holds the base URL for video thumbnails, read from the JSON key videos.
 */
package com.cydario.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppConfigurationImagesItem(
    @Json(name = "videos")
    val videoThumbnailBaseUrl: String
)
