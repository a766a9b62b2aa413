package com.cydario.chessboard.compose.state

/**
 * Planned board change, held as an ordered list of BoardState2 entries.
 */
internal data class BoardTransition(
    val segments: List<BoardState2>,
)
