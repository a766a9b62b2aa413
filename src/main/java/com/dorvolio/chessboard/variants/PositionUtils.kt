package com.dorvolio.chessboard.variants

import com.dorvolio.chessboard.BaseMove
import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.RawMoveEnPassant
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.toSquare
import kotlin.sequences.Sequence

/**
 * A null argument returns the sequence unchanged.
 */
fun Sequence<Move2>.filterByFile(file: Square?): Sequence<Move2> =
    if (file == null) this
    else filter { it.toSquare() == file }

fun GenericVariant<*>.kingSquareIndex(): Int =
    kingSquares.indexFor(sideToMove)

/**
 * False for null and non-BaseMove moves; en passant counts without looking at the board.
 */
fun Move2?.isCastlingPiece(position: GenericVariant<*>): Boolean {
    return this is BaseMove && (this is RawMoveEnPassant || position.board[this.from] != null)
}
