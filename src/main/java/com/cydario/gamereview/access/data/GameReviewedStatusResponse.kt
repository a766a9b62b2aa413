/*
 * Moshi-parsed reply saying whether the queried game was already reviewed.
 */
package com.cydario.gamereview.access.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameReviewedStatusResponse(
    val gameAlreadyReviewed: Boolean,
)
