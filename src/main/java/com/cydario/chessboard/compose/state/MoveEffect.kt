/*
 * Pairs a move's feedback event with an optional check highlight.
 */
package com.cydario.chessboard.compose.state

import com.cydario.chessboard.CheckHighlight

data class MoveEffect(
    val feedback: MoveEvent,
    val checkPulse: CheckHighlight?,
)
