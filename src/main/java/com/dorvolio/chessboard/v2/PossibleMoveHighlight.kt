/*
 * Marks a square as a possible move target and says whether it captures.
 */
package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.Square

data class PossibleMoveHighlight(
    val square: Square,
    val isCapture: Boolean,
)
