/*
 * Response body holding one required, non-null string gameId.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlowChessGameIdResponseItem(
    val gameId: String,
)
