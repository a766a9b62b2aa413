/*
 * Renders a SAN move as figurine text by replacing the span that the move's range marks in its
 * toString text with a glyph chosen by piece kind and the mover's color. Pawns get no glyph.
 * Castles, PieceSanMove, NullMove and any other type return toString unchanged.
 */
package com.cydario.chessboard.player

import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.san.KingsideCastle
import com.dorvolio.chessboard.san.NullMove
import com.dorvolio.chessboard.san.PawnSanMove
import com.dorvolio.chessboard.san.PieceSanMove
import com.dorvolio.chessboard.san.PieceSanMoveWithDisambiguation
import com.dorvolio.chessboard.san.QueensideCastle
import com.dorvolio.chessboard.san.SanMove
import com.dorvolio.entities.Color2

private fun PieceType.symbol(color: Color2): String = when (this) {
    PieceType.KING -> if (color == Color2.WHITE) "♚" else "♔"
    PieceType.QUEEN -> if (color == Color2.WHITE) "♛" else "♕"
    PieceType.ROOK -> if (color == Color2.WHITE) "♜" else "♖"
    PieceType.BISHOP -> if (color == Color2.WHITE) "♝" else "♗"
    PieceType.KNIGHT -> if (color == Color2.WHITE) "♞" else "♘"
    PieceType.PAWN -> ""
}

fun SanMove.toFigurine(color: Color2): String {
    return when (this) {
        is PieceSanMoveWithDisambiguation -> {
            val sanString = toString()
            // For example, a range of 0..0 over Nbd7 turns the N into the knight glyph and keeps
            // bd7; a null range leaves the text as is.
            range?.let {
                sanString.replaceRange(it, pieceKind.symbol(color))
            } ?: sanString
        }

        is PawnSanMove -> {
            val sanString = toString()
            range?.let {
                // Here the glyph comes from the promotion piece, so a range of 3..3 over e8=Q
                // replaces the Q.
                sanString.replaceRange(it, promotion.symbol(color))
            } ?: sanString
        }
        is KingsideCastle,
        is QueensideCastle,
        is PieceSanMove,
        is NullMove -> {
            toString()
        }
        else -> toString()
    }
}
