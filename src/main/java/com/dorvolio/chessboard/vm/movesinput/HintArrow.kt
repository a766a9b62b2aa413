package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.chessboard.Square

/**
 * Arrow to show as a hint
 */
data class HintArrow(
    val fromSquare: Square,
    val toSquare: Square,
    val isKnight: Boolean
)
