package com.dorvolio.chessboard.v2

import android.graphics.RectF
import com.dorvolio.chessboard.SquarePiece

/**
 * Maps a piece to its square's rectangle in the view. A null from squareRect is passed through.
 */
internal class PieceViewFilter(private val view: PiecesView) : (SquarePiece) -> RectF? {

    override fun invoke(squarePiece: SquarePiece): RectF? {
        val square = squarePiece.square
        return view.squareRect(square = square)
    }
}
