/*
 * Holds one incoming challenge: the challenger's PlayerInfo, its time-control text and the
 * GameSeek behind it.
 */
package com.cydario.lcc.newlcc.presentation.incomingchallenge

import com.dorvolio.live.client.game.GameSeek
import com.cydario.utils.chess.PlayerInfo

data class ChallengeItem(
    val playerInfo: PlayerInfo,
    val timeControls: String,
    val challenge: GameSeek,
)
