package com.dorvolio.chessboard.variants

import com.dorvolio.chessboard.BaseMove
import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.RawMoveEnPassant
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.toSquare
import com.dorvolio.chessboard.variants.standard.bitboard.squareIndex
import kotlin.sequences.Sequence

/**
 * A null argument returns the sequence unchanged.
 */
fun Sequence<Move2>.filterByFile(file: Square?): Sequence<Move2> =
    if (file == null) this
    else filter { it.toSquare() == file }

/** Square index (a1 = 0) of the king of the side to move. */
fun GenericVariant<*>.kingSquareIndex(): Int =
    board.getPieceSequence().first { it.piece == Piece.of(PieceType.KING, player) }.square.squareIndex()

/**
 * False for null and non-BaseMove moves; en passant counts without looking at the board.
 */
fun Move2?.isCastlingPiece(position: GenericVariant<*>): Boolean {
    return this is BaseMove && (this is RawMoveEnPassant || position.board[this.to] != null)
}

/** Whether playing this move in [position] takes a piece: en passant, or a move onto an occupied square. */
fun Move2.capturesPiece(position: GenericVariant<*>): Boolean =
    this is BaseMove && (this is RawMoveEnPassant || position.board[to] != null)
