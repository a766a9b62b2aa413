package com.dorvolio.chessboard.variants.standard.bitboard

import com.dorvolio.chessboard.RawMoveMove
import kotlin.sequences.SequenceScope

internal suspend fun SequenceScope<RawMoveMove>.movesCoroutine(
    occupancy: Long,
    skipChecks: Boolean,
    board: BitboardState,
    fromSquare: Int,
) {
    var indexes = occupancy
    while (indexes != 0L) {
        val index = indexes.countTrailingZeroBits()
        if (skipChecks || board.isSafeAfterMove(fromSquare, index)) {
            yield(RawMoveMove(squareFromIndex(fromSquare), squareFromIndex(index)))
        }
        // Clears the lowest set bit, e.g. 0b1100 becomes 0b1000, so each target is yielded at most
        // once.
        indexes = indexes and indexes - 1
    }
}
