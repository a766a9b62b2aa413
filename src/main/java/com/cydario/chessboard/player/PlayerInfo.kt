package com.cydario.chessboard.player

import com.dorvolio.entities.Color2

/**
 * A player shown beside the board: who it is, the side it plays and the avatar size.
 */
data class PlayerInfo(
    val playerInfo: com.cydario.utils.chess.PlayerInfo,
    val color: Color2,
    val avatarSize: Int,
)
