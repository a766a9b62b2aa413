/*
 * Keeps board entries whose piece has the given piece's kind and belongs to variant.player; the
 * given piece's own color is never compared.
 */
package com.dorvolio.chessboard.san

import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.SquarePiece
import com.dorvolio.chessboard.variants.GenericVariant

internal class MatchesPieceFilter(
    private val piece: Piece,
    private val variant: GenericVariant<*>,
) : (SquarePiece) -> Boolean {

    override fun invoke(squarePiece: SquarePiece): Boolean {
        return squarePiece.piece.kind == piece.kind && squarePiece.piece.color == variant.player
    }
}
