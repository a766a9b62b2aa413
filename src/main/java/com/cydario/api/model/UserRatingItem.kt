/*
 * Holds three integer ratings; two of them are read from the JSON keys "blitzRating" and
 * "tacticsRating".
 */
package com.cydario.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserRatingItem(
    val slowChessRating: Int,
    @Json(name = "blitzRating") val fastChessRating: Int,
    @Json(name = "tacticsRating") val puzzleRating: Int
)
