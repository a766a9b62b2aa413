/*
 * Target square of a legal move, flagged when that move captures.
 */
package com.cydario.chessboard.compose.state

import com.dorvolio.chessboard.Square

data class LegalMoveMarker(
    val square: Square,
    val isCapture: Boolean,
)
