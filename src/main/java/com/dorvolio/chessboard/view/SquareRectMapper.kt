/*
 * Maps a square piece to the whole-pixel rectangle its square occupies in the board view, taking
 * the view's current flip state into account.
 */
package com.dorvolio.chessboard.view

import android.graphics.Rect
import com.dorvolio.chessboard.SquarePiece

internal class SquareRectMapper(
    private val boardView: ChessBoardView,
) : (SquarePiece) -> Rect {

    override fun invoke(it: SquarePiece): Rect {
        val square = it.square
        val squareSize = boardView.squareSize

        val isFlipped = boardView.isBoardFlipped()
        // With squareSize 50.5 and file distance 3, x is 151 and the right edge is 201, because
        // the sum 201.5 is truncated.
        val x = (squareSize * square.fileDistance(isFlipped)).toInt()
        val y = (squareSize * square.rankDistance(isFlipped)).toInt()
        return Rect(x, y, (x + squareSize).toInt(), (y + squareSize).toInt())
    }
}
