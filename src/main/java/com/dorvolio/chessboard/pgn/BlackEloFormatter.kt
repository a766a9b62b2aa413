/*
 * Converts a numeric rating to a newline-prefixed BlackElo tag line, dropping any fraction through
 * toInt.
 */
package com.dorvolio.chessboard.pgn

object BlackEloFormatter : (Number) -> String {
    override fun invoke(blackElo: Number): String = "\n[BlackElo \"${blackElo.toInt()}\"]"
}
