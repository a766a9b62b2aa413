/*
 * Moshi-parsed reply saying whether a game review request is currently permitted.
 */
package com.cydario.gamereview.access.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestStatusResponse(
    val canRequestGameReview: Boolean,
)
