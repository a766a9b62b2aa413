package com.dorvolio.chessboard.history

import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.variants.GenericVariant

/**
 * Stores a [position] together with a [move] and whether that move was a capture.
 */
public data class PositionAndMove<POSITION : GenericVariant<POSITION>>(
    val position: POSITION,
    val move: Move2,
    /*
     * Whether this move was a capture
     */
    val capture: Boolean,
)
