/*
 * Token holding a game result and the line and column where it appeared.
 */
package com.dorvolio.chessboard.pgn

import com.dorvolio.entities.PgnResult

data class Termination(
    val result: PgnResult,
    val line: Int,
    val column: Int,
) : Token()
