/*
 * Kotlin extensions for live-client game data: time-config values scaled to seconds and minutes,
 * variant mapping both ways, and a one-line game summary for logs. JvmName fixes the Java facade
 * class name.
 */
@file:JvmName("LccGameHelperKt")

package com.cydario.lcc.newlcc.internal

import com.dorvolio.live.client.game.LiveGame
import com.dorvolio.live.common.game.GameTimeConfig
import com.dorvolio.rules.Variant
import com.cydario.api.model.GameType

internal val GameTimeConfig.baseTimeInSec: Int
    get() = baseTime.toInt() / 10

internal val GameTimeConfig.baseTimeInMin: Int
    get() = baseTimeInSec / 60

internal val GameTimeConfig.timeIncInSec: Int
    get() = timeIncrement.toInt() / 10

internal val LiveGame.gameVariant: GameType
    get() = gameType.mapFromLcc()

internal fun GameType.mapToLcc(): Variant {
    return when (this) {
        GameType.CHESS -> Variant.Chess
        GameType.CHESS_960 -> Variant.Chess960
    }
}

/**
 * Any variant other than Chess960 falls back to CHESS, so mapToLcc does not always restore the
 * original variant.
 */
internal fun Variant.mapFromLcc(): GameType {
    return when (this) {
        Variant.Chess -> GameType.CHESS
        Variant.Chess960 -> GameType.CHESS_960
        else -> GameType.CHESS
    }
}

internal fun LiveGame.toBasicString(): String {
    return "Game: id=${gameId}, status=${status}, gameOver=${isGameOver}, moveCount=${moveCount}," +
        " codeMessage=${codeMessage}"
}
