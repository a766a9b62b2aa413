/*
 * Bot record with a name, an integer rating and a code, all required and mapped from JSON keys of
 * the same names.
 */
package com.cydario.quests.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BotDetails(
    @Json(name = "name") val name: String,
    @Json(name = "rating") val rating: Int,
    @Json(name = "code") val code: String,
)
