package com.dorvolio.chessboard.variants

import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.bitboard.BoardState
import com.dorvolio.entities.Color2
import kotlin.sequences.Sequence

/**
 * All the pieces of a certain [color] in the position.
 */
fun StandardPosition.pieceSequence(
    color: Color2,
): Sequence<Piece> =
    (board as BoardState).getPieceSequence()
        .mapNotNull(OwnPieceFilter(color))
