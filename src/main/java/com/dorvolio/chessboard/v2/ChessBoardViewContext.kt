package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.Square

/**
 * Board view geometry used to turn squares into coordinates.
 */
interface ChessBoardViewContext {
    val isFlipped: Boolean

    val squareSize: Float

    fun getSquareCenterX(square: Square): Float

    fun getSquareCenterY(square: Square): Float
}
