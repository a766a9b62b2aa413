/*
 * Predicate that keeps a square piece only when its piece kind is absent from the excluded list.
 */
package com.dorvolio.chessboard.view

import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.SquarePiece

internal class NotInListFilter(
    private val excludedPieces: List<PieceType>,
) : (SquarePiece) -> Boolean {

    override fun invoke(squarePiece: SquarePiece): Boolean {
        return excludedPieces.contains(squarePiece.piece.kind).not()
    }
}
