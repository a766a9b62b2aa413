/*
 * Converts a numeric rating to a newline-prefixed WhiteElo tag line, dropping any fraction through
 * toInt.
 */
package com.dorvolio.chessboard.pgn

object WhiteEloFormatter : (Number) -> String {
    override fun invoke(whiteElo: Number): String = "\n[WhiteElo \"${whiteElo.toInt()}\"]"
}
