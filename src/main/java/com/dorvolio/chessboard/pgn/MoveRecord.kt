/*
 * Bundles one played move, as SAN and as a raw move, with the positions before and after it, the
 * side that moved, an editable comment and annotation, and side lines held as MoveList entries.
 */
package com.dorvolio.chessboard.pgn

import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.san.SanMove
import com.dorvolio.chessboard.variants.kingSquareIndex
import com.dorvolio.chessboard.variants.standard.StandardPosition

/**
 * Represents a saved move with additional comments.
 */
public data class MoveRecord(
    val san: SanMove,
    val rawMove: Move2,
    val positionBefore: StandardPosition,
    val positionAfter: StandardPosition,
    val isWhiteMove: Boolean,
    var comment: String = "",
    var annotation: Int? = null,
    val variationMoves: MutableList<MoveList> = ArrayList(),
) {
    /**
     * Built again on each read from san.toString().
     */
    val sanString: String
        get() = san.toString()

    override fun toString(): String {
        return "CSRMM(sanMove='$sanString', comment='$comment', " +
            "moveIdx='${positionBefore.kingSquareIndex()}')"
    }
}
