/*
 * Keeps a premove gesture, the move it should make, and the position before it.
 */
package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.variants.GenericVariant

data class ScheduledPremove(
    val moveGesture: MoveGesture,
    val expectedRawMove: Move2,
    val positionBeforePremove: GenericVariant<*>,
)
