/*
 * Builds the PGN text for one game: tag pairs for site, players, result, optional ratings and a
 * non-standard start position, then the move text followed by the result token. Everything goes
 * into one StringBuilder in a fixed order. Tags are separated by newlines and the moves are set
 * off by a blank line. Player, rating and position tags are left out when their values are absent.
 */
package com.dorvolio.chessboard.pgn

import com.dorvolio.entities.PgnResult

object PgnHeaders {
    fun buildHeaders(
        chess960: Boolean,
        whitePlayer: String? = null,
        blackPlayer: String? = null,
        result: PgnResult,
        whiteElo: Int? = null,
        blackElo: Int? = null,
        fen: String?,
        moves: String
    ): String {
        // Chess960 games have no default start position, so a null FEN fails with
        // IllegalArgumentException before anything is built.
        require(!chess960 || fen != null) { "you must pass FEN for chess960 game" }

        val headers = StringBuilder()

        fun appendHeader(value: String) {
            if (headers.isNotEmpty()) {
                headers.append('\n')
            }
            headers.append(value)
        }

        appendHeader("[Site \"games.example\"]")
        headers.appendTag(whitePlayer, WhiteTagFormatter)
        headers.appendTag(blackPlayer, BlackTagFormatter)

        headers.append("\n[Result \"${result.value}\"]")
        // A rating of zero or below is treated like a missing one and left out.
        if (whiteElo != null && whiteElo > 0) {
            headers.append(WhiteEloFormatter(whiteElo))
        }
        if (blackElo != null && blackElo > 0) {
            headers.append(BlackEloFormatter(blackElo))
        }

        // The standard start position needs no SetUp/FEN tags
        if (!fen.isNullOrEmpty() && fen != "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1") {
            headers.append("\n[SetUp \"1\"]")
            headers.append("\n[FEN \"$fen\"]")
            if (chess960) {
                headers.append("\n[Variant \"Chess960\"]")
            }
        }

        headers.appendTag(moves) { "\n\n" + MovesTextWrapper(it) }
        headers.appendTag(result.value) { " $it" }

        return headers.toString()
    }

    /** Appends the formatted tag, or nothing when the value is null. */
    private fun StringBuilder.appendTag(value: String?, format: (String) -> String) {
        if (value != null) append(format(value))
    }
}
