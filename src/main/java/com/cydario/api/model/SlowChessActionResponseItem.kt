/*
 * Holds the last game timestamp returned for a slow-chess action.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlowChessActionResponseItem(
    val lastGameDateTimestamp: Long
)
