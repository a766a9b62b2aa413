/*
 * Yields a plain move from fromSquare to each set bit in occupancy, lowest index first, dropping
 * moves isSafeAfterMove rejects unless skipChecks is true.
 */
package com.dorvolio.chessboard.variants.standard.bitboard

import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.RawMoveMove
import kotlin.sequences.SequenceScope

internal suspend fun SequenceScope<Move2>.movesCoroutine(
    occupancy: ULong,
    skipChecks: Boolean,
    board: BoardState,
    fromSquare: Int,
) {
    var indexes = occupancy
    while (indexes != 0uL) {
        val index = indexes.countTrailingZeroBits()
        if (skipChecks || isSafeAfterMove(board, fromSquare, index)) {
            yield(RawMoveMove(squareFromIndex(fromSquare), squareFromIndex(index)))
        }
        // Clears the lowest set bit, e.g. 0b0110 becomes 0b0100, so the loop ends once every
        // target is visited.
        indexes = indexes and (indexes - 1uL)
    }
}
