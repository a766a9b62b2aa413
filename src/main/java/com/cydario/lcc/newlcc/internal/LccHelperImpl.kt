package com.cydario.lcc.newlcc.internal

import com.dorvolio.entities.Side
import com.dorvolio.live.client.game.PieceColor

fun Side.toLcc(): PieceColor = when (this) {
    Side.WHITE -> PieceColor.WHITE
    else -> PieceColor.BLACK
}
