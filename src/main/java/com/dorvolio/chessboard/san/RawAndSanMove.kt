package com.dorvolio.chessboard.san

import com.dorvolio.chessboard.RawMove

/**
 * Pairs the board-level move with the SAN form it was parsed from.
 */
data class RawAndSanMove(
    val rawMove: RawMove,
    val sanMove: SanMove
)
