package com.cydario.chessboard.compose.input

/**
 * What a dragged piece does when it is released off the board: the move is cancelled, or the
 * piece drops on the nearest square.
 */
enum class DropMode {
    CANCEL,
    NEAREST_SQUARE,
}
