/*
 * Immutable bundle of what one player panel shows. Defaults describe a white, unflipped player
 * with no captures, the shared default clock, ConnectionStatus.NONE and no avatar, so callers set
 * only what differs and update through copy.
 */
package com.cydario.chessboard.player

import com.dorvolio.entities.Color2
import com.cydario.chessboard.captures.CapturedPieces
import com.cydario.utils.chess.PlayerInfo

data class GamePlayerInfo(
    val playerInfo: PlayerInfo,
    val pieces: CapturedPieces = CapturedPieces(),
    val color: Color2 = Color2.WHITE,
    val boardFlipped: Boolean = false,
    val displayTimeLeft: Boolean = false,
    val clockInfo: ClockInfo = ClockInfo.getDefault(),
    val connectionIndicator: ConnectionStatus = ConnectionStatus.NONE,
    val animatedAvatarFlipped: Boolean = false,
    val animatedAvatarState: AnimatedAvatarState = AnimatedAvatarState.NoAvatarState,
)
