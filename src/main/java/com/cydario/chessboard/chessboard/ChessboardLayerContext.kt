/*
 * Converts a square into pixel offsets: its file distance and rank distance, both of which depend
 * on the flip flag, are multiplied by the square size.
 */
package com.cydario.chessboard.chessboard

import com.dorvolio.chessboard.Square

data class ChessboardLayerContext(val isBoardFlipped: Boolean, val squareSize: Float) {

    fun getSquareX(square: Square): Float =
        square.fileDistance(isBoardFlipped) * squareSize

    fun getSquareY(square: Square): Float =
        square.rankDistance(isBoardFlipped) * squareSize

}
