package com.dorvolio.chessboard.variants

import com.dorvolio.entities.Color2

/**
 * The two counters at the end of a FEN: half-moves since the last capture or pawn move, and the
 * number of the move being played, which goes up after each black move.
 */
data class MoveCounter(
    val halfMoveClock: Int,
    val moveNumber: Int = 1,
) {
    /** Fifty moves of each side without a capture or a pawn move. */
    val isFiftyMoveRuleReached: Boolean
        get() = halfMoveClock >= 100

    fun afterMove(color: Color2, irreversible: Boolean): MoveCounter = MoveCounter(
        halfMoveClock = if (irreversible) 0 else halfMoveClock + 1,
        moveNumber = if (color == Color2.BLACK) moveNumber + 1 else moveNumber,
    )
}
