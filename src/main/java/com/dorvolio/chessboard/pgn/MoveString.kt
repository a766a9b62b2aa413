/*
 * Token holding a move's SAN text and the line and column where it was read.
 */
package com.dorvolio.chessboard.pgn


data class MoveString(
    val sanString: String,
    val line: Int,
    val column: Int,
) : Token()
