/*
 * Holds hint data: squares to highlight, suggested arrows, and feedback lists keyed by integer.
 */
package com.cydario.chessboard.compose.state

import com.dorvolio.chessboard.Square
import com.cydario.chessboard.compose.BoardArrow
import com.cydario.chessboard.feedback.OverboardFeedbackList

data class HintConfig(
    val hintedSquares: Set<Square>,
    val suggestedMoves: List<BoardArrow>,
    val feedbackMetadata: Map<Int, OverboardFeedbackList>,
)
