/*
 * Lists the two game variants, each with an integer code and a wire string. The companion object
 * gives Moshi the mapping between that string and the enum.
 */
package com.cydario.api.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

enum class GameType(private val intVal: Int, val stringVal: String) {
    CHESS(1, "chess"),
    CHESS_960(2, "chess960");

    class InvalidGameTypeException(message: String) : IllegalArgumentException(message)

    companion object {
        @FromJson
        fun of(stringVal: String): GameType = when (stringVal) {
            CHESS.stringVal -> CHESS
            CHESS_960.stringVal -> CHESS_960
            else -> throw InvalidGameTypeException("$stringVal is not a valid GameVariant")
        }

        @ToJson
        fun to(type: GameType): String = type.stringVal
    }
}
