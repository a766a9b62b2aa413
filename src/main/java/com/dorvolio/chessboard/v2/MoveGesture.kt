/*
 * Immutable pair of origin and destination squares for one gesture.
 */
package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.Square

data class MoveGesture(
    val from: Square,
    val to: Square,
)
