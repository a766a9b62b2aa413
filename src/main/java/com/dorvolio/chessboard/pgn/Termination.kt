package com.dorvolio.chessboard.pgn

import com.dorvolio.entities.GameResult3

/**
 * Token for a game-termination marker, holding the result and its line and column.
 */
data class Termination(
    val result: GameResult3,
    val line: Int,
    val column: Int,
) : Token()
