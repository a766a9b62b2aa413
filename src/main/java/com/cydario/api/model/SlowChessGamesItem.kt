/*
 * Holds lists of slow-chess challenges and current games, mapped to and from JSON through Moshi.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlowChessGamesItem(
    val challenges: List<SlowChessChallengeItem>,
    val currentGames: List<SlowChessGameItem>,
)
