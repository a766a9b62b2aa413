/*
 * Places a player name inside a newline-prefixed White tag line, without escaping any quotes in
 * it.
 */
package com.dorvolio.chessboard.pgn

object WhiteTagFormatter : (String) -> String {
    override fun invoke(whitePlayer: String): String = "\n[White \"$whitePlayer\"]"
}
