package com.dorvolio.chessboard

import com.dorvolio.entities.Color

@Suppress("MagicNumber")
enum class Piece(val color: Color, val kind: PieceType) {
    WHITE_PAWN(Color.WHITE, PieceType.PAWN),
    WHITE_KNIGHT(Color.WHITE, PieceType.KNIGHT),
    WHITE_BISHOP(Color.WHITE, PieceType.BISHOP),
    WHITE_ROOK(Color.WHITE, PieceType.ROOK),
    WHITE_QUEEN(Color.WHITE, PieceType.QUEEN),
    WHITE_KING(Color.WHITE, PieceType.KING),

    BLACK_PAWN(Color.BLACK, PieceType.PAWN),
    BLACK_KNIGHT(Color.BLACK, PieceType.KNIGHT),
    BLACK_BISHOP(Color.BLACK, PieceType.BISHOP),
    BLACK_ROOK(Color.BLACK, PieceType.ROOK),
    BLACK_QUEEN(Color.BLACK, PieceType.QUEEN),
    BLACK_KING(Color.BLACK, PieceType.KING),
    ;

    companion object {
        /**
         * Both when blocks are exhaustive, so a new PieceType or Color won't compile until it is
         * mapped here.
         */
        fun of(kind: PieceType, color: Color): Piece = when (color) {
            Color.WHITE -> when (kind) {
                PieceType.PAWN -> WHITE_PAWN
                PieceType.KNIGHT -> WHITE_KNIGHT
                PieceType.BISHOP -> WHITE_BISHOP
                PieceType.ROOK -> WHITE_ROOK
                PieceType.QUEEN -> WHITE_QUEEN
                PieceType.KING -> WHITE_KING
            }
            Color.BLACK -> when (kind) {
                PieceType.PAWN -> BLACK_PAWN
                PieceType.KNIGHT -> BLACK_KNIGHT
                PieceType.BISHOP -> BLACK_BISHOP
                PieceType.ROOK -> BLACK_ROOK
                PieceType.QUEEN -> BLACK_QUEEN
                PieceType.KING -> BLACK_KING
            }
        }
    }

    /**
     * Shows color and kind instead of the constant name such as WHITE_KING.
     */
    override fun toString(): String = "Piece($color $kind)"
}
