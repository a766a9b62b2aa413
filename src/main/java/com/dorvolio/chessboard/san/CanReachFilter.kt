/*
 * Maps a square and piece to the variant's moves from that square to target.to; the piece is
 * ignored, and an empty sequence means no move connects them.
 */
package com.dorvolio.chessboard.san

import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.SquarePiece
import com.dorvolio.chessboard.variants.GenericVariant

internal class CanReachFilter(
    private val variant: GenericVariant<*>,
    private val target: RawMoveMove,
) : (SquarePiece) -> Sequence<Move2> {
    override fun invoke(squarePiece: SquarePiece): Sequence<Move2> {
        val (square, _) = squarePiece
        return variant.getMovesBetween(square, target.to)
    }
}
