@file:JvmName("LccGameHelperKt")

package com.cydario.lcc.newlcc.internal

import com.dorvolio.live.client.game.LiveGame
import com.dorvolio.live.common.game.GameTimeConfig
import com.dorvolio.rules.ChessVariant
import com.cydario.api.model.GameType

/**
 * baseTime is in tenths of a second; integer division truncates, e.g. 1805 → 180 s.
 */
internal val GameTimeConfig.baseTimeInSec: Int
    get() = baseTime.toInt() / 10

internal val GameTimeConfig.baseTimeInMin: Int
    get() = baseTimeInSec / 60

internal val GameTimeConfig.timeIncInSec: Int
    get() = timeIncrement.toInt() / 10

internal val LiveGame.gameVariant: GameType
    get() = gameType.mapFromLcc()

internal fun GameType.mapToLcc(): ChessVariant {
    return when (this) {
        GameType.CHESS -> ChessVariant.Chess
        GameType.CHESS_960 -> ChessVariant.Chess960
    }
}

internal fun ChessVariant.mapFromLcc(): GameType {
    return when (this) {
        ChessVariant.Chess -> GameType.CHESS
        // Any other variant is reported as standard chess.
        ChessVariant.Chess960 -> GameType.CHESS_960
        else -> GameType.CHESS
    }
}

internal fun LiveGame.toBasicString(): String {
    return "Game: id=${gameId}, status=${status}, gameOver=${isGameOver}, moveCount=${moveCount}," +
        " codeMessage=${codeMessage}"
}
