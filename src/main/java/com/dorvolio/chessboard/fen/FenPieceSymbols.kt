package com.dorvolio.chessboard.fen

import com.dorvolio.chessboard.Piece

/**
 * FEN letters of the pieces: upper case for white, lower case for black.
 */
object FenPieceSymbols {
    val pieceSymbols: Map<Piece, Char> = mapOf(
        Piece.WHITE_PAWN to 'P', Piece.WHITE_KNIGHT to 'N', Piece.WHITE_BISHOP to 'B',
        Piece.WHITE_ROOK to 'R', Piece.WHITE_QUEEN to 'Q', Piece.WHITE_KING to 'K',
        Piece.BLACK_PAWN to 'p', Piece.BLACK_KNIGHT to 'n', Piece.BLACK_BISHOP to 'b',
        Piece.BLACK_ROOK to 'r', Piece.BLACK_QUEEN to 'q', Piece.BLACK_KING to 'k',
    )
}
