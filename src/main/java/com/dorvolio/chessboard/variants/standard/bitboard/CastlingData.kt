/*
 * Stores one castling right's precomputed masks and the castling move it allows.
 */
package com.dorvolio.chessboard.variants.standard.bitboard

import com.dorvolio.chessboard.CastlingMove

data class CastlingData(
    val emptySquaresBitboard: ULong,
    val checkFreeSquaresBitboard: ULong,
    val castlingPiecesMask: ULong,
    val move: CastlingMove,
)
