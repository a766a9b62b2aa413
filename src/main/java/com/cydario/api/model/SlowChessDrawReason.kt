/*
 * Slow-chess draw reasons, read from JSON strings by a Moshi adapter.
 */
package com.cydario.api.model

import com.squareup.moshi.FromJson

enum class SlowChessDrawReason {
    REPETITION,
    FIFTY_MOVES;

    companion object {
        /**
         * Unknown strings yield null instead of throwing, so "stalemate" parses as null.
         */
        @FromJson
        fun fromJson(reason: String): SlowChessDrawReason? =
            when (reason) {
                "repetition" -> REPETITION
                "50move" -> FIFTY_MOVES
                else -> null
            }
    }
}
