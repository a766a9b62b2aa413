/*
 * Holds the parts of a parsed FEN position as read-only properties: pieces, side to move,
 * castling, nullable en passant square and move counter.
 */
package com.dorvolio.chessboard.fen

import com.dorvolio.chessboard.CastlingInfo
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.variants.MoveCounter
import com.dorvolio.entities.Color2

internal class ParsedFen(
    val pieces: Array<Piece?>,
    val sideToMove: Color2,
    val castlingInfo: CastlingInfo,
    val enPassantSquare: Square?,
    val moveCounter: MoveCounter
)
