package com.dorvolio.chessboard.variants

import com.dorvolio.chessboard.PieceType

/**
 * Which pieces a pawn may promote to: all four of standard chess, or a queen only (auto-queen).
 */
enum class PromotionTargets(private val types: List<PieceType>) {
    ALL_STANDARD(listOf(PieceType.QUEEN, PieceType.ROOK, PieceType.BISHOP, PieceType.KNIGHT)),
    QUEEN(listOf(PieceType.QUEEN)),
    ;

    fun types(): Sequence<PieceType> = types.asSequence()
}
