/*
 * Pairs a selected square with its set of target moves.
 */
package com.cydario.chessboard.compose.state

import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.UserMove

internal data class Selection(
    val square: Square,
    val targets: Set<UserMove>
)
