/*
 * Request body holding one required, non-null string id.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlowChessGameIdRequestItem(
    val id: String,
)
