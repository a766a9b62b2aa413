/*
 * An en passant move given only by its from and to squares.
 */
package com.dorvolio.chessboard

data class RawMoveEnPassant(
    override val from: Square,
    override val to: Square,
) : BaseMove(from, to)
