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

    companion object
}
