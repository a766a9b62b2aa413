/*
 * Maps each promotion piece type to a theme highlight colour; rook and knight share the move
 * highlight colour.
 */
package com.dorvolio.chessboard.v2

class ThemeColorMapper(private val theme: ChessBoardTheme) : PromotionIndexProvider {
    override fun indexOfPromotion(type: PromotionPiece) = when (type) {
        PromotionPiece.Rook -> theme.moveHighlightColor
        PromotionPiece.Knight -> theme.moveHighlightColor
        PromotionPiece.Bishop -> theme.premoveHighlightColor
        PromotionPiece.Queen -> theme.hintHighlightColor
    }
}
