/*
 * Keeps every board entry except the one on the from square of the given RawMoveMove.
 */
package com.dorvolio.chessboard.san

import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.SquarePiece

internal class NotOnSquareFilter(
    private val square: RawMoveMove
) : (SquarePiece) -> Boolean {

    override fun invoke(squarePiece: SquarePiece): Boolean {
        return squarePiece.square != square.from
    }
}
