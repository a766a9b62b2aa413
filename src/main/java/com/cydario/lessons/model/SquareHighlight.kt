/*
 * Marks what a lesson square shows: nothing, a star on a square, or a piece type on a square. The
 * toString overrides give each case a short label.
 */
package com.cydario.lessons.model

import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.Square

sealed class SquareHighlight {

    data object NoHighlight : SquareHighlight() {
        override fun toString(): String = "None"
    }

    data class StarHighlight(val square: Square) : SquareHighlight() {
        override fun toString(): String = "Star(square=$square)"
    }

    data class PieceHighlight(val piece: PieceType, val square: Square) : SquareHighlight() {
        override fun toString(): String = "Piece(piece=$piece, square=$square)"
    }
}
