package com.dorvolio.chessboard

/**
 * A move on the board, before it is written in any notation: an ordinary move (BaseMove), castling,
 * a null move, or a move of another variant that the standard rules don't play.
 */
sealed interface Move2

/** A move of one piece from one square to another. */
sealed class BaseMove(open val from: Square, open val to: Square) : Move2

/** Castling, given by where the king and the rook start and where the king lands. */
sealed class CastlingMove(
    open val kingFrom: Square,
    open val rookFrom: Square,
    open val kingTo: Square,
) : Move2

/** A move that belongs to another variant, such as a crazyhouse drop. */
abstract class UnsupportedMove(val variant: GameVariant) : Move2

/** Passes the turn without moving a piece. */
object NullMove2 : Move2 {
    override fun toString(): String = "NullMove"
}
