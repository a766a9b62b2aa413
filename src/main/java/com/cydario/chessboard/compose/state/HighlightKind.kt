package com.cydario.chessboard.compose.state

/**
 * What a square highlight marks: the last move's squares, the selected square, or a hinted square.
 */
enum class HighlightKind {
    LAST_MOVE,
    SELECTION,
    HINT,
}
