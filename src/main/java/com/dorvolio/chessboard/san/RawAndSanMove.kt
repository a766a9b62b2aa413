/*
 * Result of parseSingleSanMove: the engine move and its parsed SAN form.
 */
package com.dorvolio.chessboard.san

import com.dorvolio.chessboard.Move2

data class RawAndSanMove(
    val rawMove: Move2,
    val sanMove: SanMove
)
