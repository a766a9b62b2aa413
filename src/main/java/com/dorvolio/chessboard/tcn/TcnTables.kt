/*
 * Shared TCN lookup tables. The order of SQUARES gives each square its index 0..63. pieceKindAt
 * and pieceKindIndex map the same five piece kinds to and from 0..4, so the encoder and decoder
 * agree.
 */
package com.dorvolio.chessboard.tcn

import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareRegistry

// All board squares in TCN index order
private val SQUARES: Array<Square> =
    SquareRegistry.createSquares(Rank.cachedValues.toList(), File.values()).toTypedArray()

internal fun PieceType.Companion.pieceKindAt(index: Int): PieceType? = when (index) {
    0 -> PieceType.QUEEN
    1 -> PieceType.KNIGHT
    2 -> PieceType.ROOK
    3 -> PieceType.BISHOP
    4 -> PieceType.PAWN
    else -> null
}

/**
 * Any kind without an index, such as a king, throws IllegalArgumentException.
 */
internal fun PieceType.pieceKindIndex(): Int = when (this) {
    PieceType.QUEEN -> 0
    PieceType.KNIGHT -> 1
    PieceType.ROOK -> 2
    PieceType.BISHOP -> 3
    PieceType.PAWN -> 4
    else -> throw IllegalArgumentException("PieceKind: `$this` is unsupported by TCN")
}

/**
 * Indices outside 0..63 return null instead of throwing.
 */
internal fun Square.Companion.getSquare(
    index: Int,
): Square? = SQUARES.getOrNull(index)

internal fun getSquares(): Array<Square> = SQUARES
