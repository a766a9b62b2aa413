package com.dorvolio.chessboard.variants

import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.SquarePiece
import com.dorvolio.entities.Color2

/**
 * Filter for only returning pieces of the wanted colour from the board sequence.
 */
internal class OwnPieceFilter(private val color: Color2) : (SquarePiece) -> Piece? {
    /**
     * Returns null for pieces of the other colour, so mapNotNull drops them.
     */
    override fun invoke(squarePiece: SquarePiece): Piece? {
        return squarePiece.piece.takeIf { it.color == color }
    }
}
