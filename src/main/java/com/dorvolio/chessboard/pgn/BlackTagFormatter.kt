/*
 * Places a player name inside a newline-prefixed Black tag line, without escaping any quotes in
 * it.
 */
package com.dorvolio.chessboard.pgn

object BlackTagFormatter : (String) -> String {
    override fun invoke(blackPlayer: String): String = "\n[Black \"$blackPlayer\"]"
}
