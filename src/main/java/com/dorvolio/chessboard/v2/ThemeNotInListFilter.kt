/*
 * Predicate rejecting square pieces whose piece kind is in the excluded list. With an empty list,
 * every piece passes.
 */
package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.SquarePiece

internal class ThemeNotInListFilter(private val excludedThemes: List<PieceType>) : (SquarePiece) -> Boolean {

    override fun invoke(squarePiece: SquarePiece) = squarePiece.piece.kind !in excludedThemes
}
