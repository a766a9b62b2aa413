/*
 * Converts between piece types and their one-letter SAN symbols, with pawns included as "P" for
 * notations such as drops; parsing returns null for any other string, empty included.
 */
package com.dorvolio.chessboard.san

import com.dorvolio.chessboard.PieceType

public fun PieceType.toSanSymbol(): String = when (this) {
    PieceType.PAWN -> "P"
    PieceType.KNIGHT -> "N"
    PieceType.BISHOP -> "B"
    PieceType.ROOK -> "R"
    PieceType.QUEEN -> "Q"
    PieceType.KING -> "K"
}

public fun PieceType.Companion.parsePieceKind(name: String): PieceType? = when (name) {
    "B" -> PieceType.BISHOP
    "K" -> PieceType.KING
    "N" -> PieceType.KNIGHT
    "P" -> PieceType.PAWN
    "Q" -> PieceType.QUEEN
    "R" -> PieceType.ROOK
    else -> null
}
