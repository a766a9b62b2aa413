/*
 * Plain data-class move that forwards its origin and target squares to BaseMove.
 */
package com.dorvolio.chessboard

data class RawMoveMove(
    override val from: Square,
    override val to: Square,
) : BaseMove(from, to)
