/*
 * Holds the app's video base URL, read from the JSON key videos, plus image and sound settings.
 */
package com.cydario.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppConfigurationDomainItem(
    @Json(name = "videos")
    val videoBaseUrl: String,
    val images: AppConfigurationImagesItem,
    val sounds: AppConfigurationSoundsItem
)
