/*
 * Board geometry that a layer needs from the view: the orientation, the square size and each
 * square's top-left corner.
 */
package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.Square

interface ChessBoardViewContext {
    val isFlipped: Boolean

    val squareSize: Float

    fun getSquareLeft(square: Square): Float

    fun getSquareTop(square: Square): Float
}
