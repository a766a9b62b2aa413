/*
 * Pairs a board square with a promotion piece type.
 */
package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.Square

data class SquareHighlight(val square: Square, val type: PromotionPiece)
