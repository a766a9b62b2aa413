/*
 * Body sent to record a move; toggleCount is 0 when omitted.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlowChessRecordMoveRequestItem(
    val tcnMove: String,
    val plyCount: Int,
    val lastGameDateTimestamp: Long,
    val toggleCount: Int = 0,
)
