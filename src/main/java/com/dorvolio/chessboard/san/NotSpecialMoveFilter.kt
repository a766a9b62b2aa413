package com.dorvolio.chessboard.san

import com.dorvolio.chessboard.CastlingMove
import com.dorvolio.chessboard.Move2

/**
 * Rejects castling moves; every other Move2 passes.
 */
internal object NotSpecialMoveFilter : (Move2) -> Boolean {
    override fun invoke(move: Move2): Boolean = move !is CastlingMove
}
