/*
 * Maps a piece type to a promotion move between a fixed from and to square, so one mapper can
 * serve each promotion choice.
 */
package com.dorvolio.chessboard.variants.standard.bitboard

import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Square

internal class PromotionMoveMapper(
    private val from: Square,
    private val to: Square,
) : (PieceType) -> RawMovePromotion {

    override fun invoke(pieceKind: PieceType): RawMovePromotion =
        RawMovePromotion(from, to, pieceKind)
}
