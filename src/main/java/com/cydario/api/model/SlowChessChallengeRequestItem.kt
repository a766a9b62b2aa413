/*
 * Request body with an optional opponent string and a game type defaulting to CHESS.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlowChessChallengeRequestItem(
    val opponent: String? = null,
    val gameType: GameType = GameType.CHESS,
)
