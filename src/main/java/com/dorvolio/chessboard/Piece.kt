/*
 * The twelve colored chess pieces, each carrying its color and kind. Piece.of goes the other way,
 * mapping a kind and a color back to the one matching constant. The kind and color fields and of
 * therefore round-trip: Piece.of(p.kind, p.color) returns p for every constant, because each of
 * the twelve pairs appears exactly once.
 */
package com.dorvolio.chessboard

import com.dorvolio.entities.Color2

@Suppress("MagicNumber")
enum class Piece(val color: Color2, val kind: PieceType) {
    /**
     * Declaration order puts ordinals 0 to 5 on white and 6 to 11 on black, pawn through king in
     * each half.
     */
    WHITE_PAWN(Color2.WHITE, PieceType.PAWN),
    WHITE_KNIGHT(Color2.WHITE, PieceType.KNIGHT),
    WHITE_BISHOP(Color2.WHITE, PieceType.BISHOP),
    WHITE_ROOK(Color2.WHITE, PieceType.ROOK),
    WHITE_QUEEN(Color2.WHITE, PieceType.QUEEN),
    WHITE_KING(Color2.WHITE, PieceType.KING),

    BLACK_PAWN(Color2.BLACK, PieceType.PAWN),
    BLACK_KNIGHT(Color2.BLACK, PieceType.KNIGHT),
    BLACK_BISHOP(Color2.BLACK, PieceType.BISHOP),
    BLACK_ROOK(Color2.BLACK, PieceType.ROOK),
    BLACK_QUEEN(Color2.BLACK, PieceType.QUEEN),
    BLACK_KING(Color2.BLACK, PieceType.KING),
    ;

    companion object {
        /**
         * Both when blocks are exhaustive, so a new PieceType or Color2 won't compile until it is
         * mapped here.
         */
        fun of(kind: PieceType, color: Color2): Piece = when (color) {
            // The color is chosen first and the kind second; for example, (KNIGHT, BLACK) takes
            // the BLACK branch and returns BLACK_KNIGHT.
            Color2.WHITE -> when (kind) {
                PieceType.PAWN -> WHITE_PAWN
                PieceType.KNIGHT -> WHITE_KNIGHT
                PieceType.BISHOP -> WHITE_BISHOP
                PieceType.ROOK -> WHITE_ROOK
                PieceType.QUEEN -> WHITE_QUEEN
                PieceType.KING -> WHITE_KING
            }
            Color2.BLACK -> when (kind) {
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
     * Built from the color's and kind's string forms, so it differs from the constant's name.
     */
    override fun toString(): String = "Piece($color $kind)"
}
