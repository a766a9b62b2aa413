/*
 * Parsed reply to a recorded move: postMoveAction is required, and the other three fields may be
 * null.
 */
package com.cydario.api.model

import com.cydario.utils.chess.GameResult
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlowChessRecordMoveItem(
    val nextGameId: String?,
    val postMoveAction: String,
    val userResultId: GameResult?,
    val lastGameDateTimestamp: Long?,
)
