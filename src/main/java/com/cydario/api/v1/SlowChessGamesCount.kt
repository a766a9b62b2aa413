package com.cydario.api.v1

import com.cydario.api.model.SlowChessGameItem

/** How many of [games] wait for the user's move. */
fun countGamesToMove(games: List<SlowChessGameItem>): Int = games.count { it.playerData.isUsersTurn }
