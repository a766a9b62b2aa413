/*
 * From-to move that also records which PieceType the moving piece becomes.
 */
package com.dorvolio.chessboard

data class RawMovePromotion(
    override val from: Square,
    override val to: Square,
    val becomes: PieceType
) : BaseMove(from, to)
