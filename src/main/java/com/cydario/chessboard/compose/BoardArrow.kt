/*
 * Holds an arrow's start and end squares, compared by value.
 */
package com.cydario.chessboard.compose

import com.dorvolio.chessboard.Square

data class BoardArrow(
    val from: Square,
    val to: Square,
)
