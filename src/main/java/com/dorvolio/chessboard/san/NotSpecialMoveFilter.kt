package com.dorvolio.chessboard.san

import com.dorvolio.chessboard.CastlingMove
import com.dorvolio.chessboard.RawMove

/**
 * Rejects castling moves; every other RawMove passes.
 */
internal object NotSpecialMoveFilter : (RawMove) -> Boolean {
    override fun invoke(move: RawMove): Boolean = move !is CastlingMove
}
