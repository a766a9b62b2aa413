package com.cydario.chessboard.compose.state

/**
 * Planned board change, held as an ordered list of TransitionSegment entries.
 */
internal data class BoardTransition(
    val segments: ArrayList<TransitionSegment>,
)
