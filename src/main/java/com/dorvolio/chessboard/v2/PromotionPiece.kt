package com.dorvolio.chessboard.v2

/**
 * Pawn promotion choices, one object each.
 */
sealed class PromotionPiece {

    object Queen : PromotionPiece()

    object Rook : PromotionPiece()

    object Bishop : PromotionPiece()

    object Knight : PromotionPiece()
}
