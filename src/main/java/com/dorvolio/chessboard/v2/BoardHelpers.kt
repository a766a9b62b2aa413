/*
 * Helpers that map moves, squares and ranks to board indices and offsets.
 */
package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.RawMoveEnPassant
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareRegistry
import com.dorvolio.chessboard.toSquare
import com.dorvolio.chessboard.variants.standard.bitboard.squareIndex

/**
 * For en passant, the result is on the destination file but the starting rank, so a move from e5
 * to d6 gives d5; any other move uses its own toSquare, and a null there throws.
 */
internal fun rawMoveToSquare(moveMade: Move2) = when (moveMade) {
    is RawMoveEnPassant -> SquareRegistry.getSquare(moveMade.to.file, moveMade.from.rank)
    else -> moveMade.toSquare()!!
}

/**
 * The array is indexed by squareIndex, so it must be large enough for every square it is given.
 */
internal fun getPieceView(pieceViews: Array<PieceView?>, square: Square): PieceView? {
    return pieceViews[square.squareIndex()]
}

internal fun setPieceView(pieceViews: Array<PieceView?>, square: Square, pieceView: PieceView?) {
    pieceViews[square.squareIndex()] = pieceView
}

/**
 * Black side gives (ordinal + 1) / 10 and white side gives (8 - ordinal) / 10, so ordinal 0 yields
 * 0.1 and 0.8.
 */
internal fun Rank.toCoordinateOffset(isBlackSide: Boolean): Float = when (isBlackSide) {
    true -> ordinal + 1
    false -> 8 - ordinal
} / 10f
