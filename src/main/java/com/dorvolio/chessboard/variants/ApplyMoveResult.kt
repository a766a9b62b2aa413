/*
 * Pairs the position reached by a move with whether it captured.
 */
package com.dorvolio.chessboard.variants

data class ApplyMoveResult<POSITION : GenericVariant<POSITION>>(
    val position: POSITION,
    val capture: Boolean
)
