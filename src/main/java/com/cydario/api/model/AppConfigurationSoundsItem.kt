/*
 * Holds sounds configuration; the JSON key "bots" supplies botSoundsBaseUrl.
 */
package com.cydario.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppConfigurationSoundsItem(
    @Json(name = "bots") val botSoundsBaseUrl: String,
)
