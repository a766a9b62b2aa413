package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.RawChessMove
import com.dorvolio.chessboard.variants.GenericVariant

/**
 * Keeps the gesture, its expected raw move and the prior position together.
 */
internal data class ScheduledPremove(
    val moveGesture: MoveGesture,
    val expectedRawMove: RawChessMove,
    val positionBeforePremove: GenericVariant<*>,
)
