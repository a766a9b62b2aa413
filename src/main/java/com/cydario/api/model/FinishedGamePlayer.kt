/*
 * Rating and optional time control, read into FinishedGameItem.humanGameInfo.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FinishedGamePlayer(
    val rating: Int,
    val timeControl: Int?,
)
