package com.cydario.mygames.model

import com.cydario.utils.chess.AvatarSource
import com.dorvolio.entities.Color2

/** The other side of a finished game, as the history list shows it. */
data class Opponent(
    val username: String,
    val avatar: AvatarSource,
    val rating: Int,
    val color: Color2,
    val chessTitle: String,
)
