/*
 * Token holding a symbol's text and its line and column in the input.
 */
package com.dorvolio.chessboard.pgn


data class Symbol(
    val string: String,
    val line: Int,
    val column: Int,
) : Token()
