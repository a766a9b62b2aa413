/*
 * Pairs a challenge with its sender's player info and base time in minutes.
 */
package com.cydario.live.challenge

import com.dorvolio.live.client.game.GameSeek
import com.cydario.utils.chess.PlayerInfo

data class ChallengeItem(
    val playerInfo: PlayerInfo,
    val baseTimeMin: Int,
    val challenge: GameSeek,
)
