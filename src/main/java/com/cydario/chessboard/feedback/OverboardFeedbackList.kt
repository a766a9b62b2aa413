/*
 * Immutable wrapper for the feedback list; empty() returns one shared empty instance.
 */
package com.cydario.chessboard.feedback

data class OverboardFeedbackList(
    val list: List<BoardFeedback>,
) {
    companion object {
        private val EMPTY = OverboardFeedbackList(list = emptyList())
        fun empty() = EMPTY
    }
}
