/*
 * Tracks where a drag began and the square now under it.
 */
package com.cydario.chessboard.compose.state

import com.dorvolio.chessboard.Square

data class DragState(
    val from: Square,
    val target: Square?
)
