package com.dorvolio.chessboard

/**
 * Kind of a chess piece, without its colour. The order is the one the bitboards, Piece and the
 * TCN tables index by.
 */
enum class PieceType {
    PAWN,
    KNIGHT,
    BISHOP,
    ROOK,
    QUEEN,
    KING,
    ;

    /** The piece's material value in pawns; the king counts nothing. */
    val intVal: Int
        get() = when (this) {
            PAWN -> 1
            KNIGHT, BISHOP -> 3
            ROOK -> 5
            QUEEN -> 9
            KING -> 0
        }

    companion object
}
