/*
 * Reply to a draw request; both fields may be null.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlowChessRequestDrawResponseItem(
    val draw: SlowChessDrawReason?,
    val lastGameDateTimestamp: Long?,
)
