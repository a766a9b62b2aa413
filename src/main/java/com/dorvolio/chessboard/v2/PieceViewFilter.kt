/*
 * Maps a square piece to the rectangle its square occupies in the given PiecesView. The piece
 * itself plays no part in the result.
 */
package com.dorvolio.chessboard.v2

import android.graphics.Rect
import com.dorvolio.chessboard.SquarePiece

internal class PieceViewFilter(private val view: PiecesView) : (SquarePiece) -> Rect {

    override fun invoke(squarePiece: SquarePiece): Rect {
        val square = squarePiece.square
        return PiecesView.squareRect(view, square)
    }
}
