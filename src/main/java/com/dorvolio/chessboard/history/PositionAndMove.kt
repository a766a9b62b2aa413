package com.dorvolio.chessboard.history

import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.variants.GenericVariant

/**
 * Stores a move together with the position it was played from ([positionCopy]) and whether that
 * move was a capture.
 */
public data class PositionAndMove<POSITION : GenericVariant<POSITION>>(
    val moveCopy: Move2,
    val positionCopy: POSITION,
    /*
     * Whether this move was a capture
     */
    val capture: Boolean,
)
