/*
 * Defines the closed set of row types on the lessons home list: one learn-to-play button, level
 * tokens and level-piece headers, each exposing an itemId.
 */
package com.cydario.lessons.presentation.home

import com.cydario.utils.user.LevelItem
import com.cydario.utils.user.LevelPiece

sealed class LessonsDisplayItem {
    abstract val itemId: String

    data object LearnToPlayButtonItem : LessonsDisplayItem() {
        override val itemId: String
            get() = "learn_to_play_button"
    }

    data class TokenDisplayItem(
        override val itemId: String,
        val level: LevelItem,
        val tokenStatus: LessonLevelTokenStatus,
        val levelTitle: String,
        val tokenPosition: TokenPosition
    ) : LessonsDisplayItem() {
        fun withTokenStatus(status: LessonLevelTokenStatus) = copy(tokenStatus = status)
    }

    /**
     * A header's id defaults to its piece's piece string, so two headers for the same piece share
     * an id unless one is passed in.
     */
    data class HeaderDisplayItem(
        val piece: LevelPiece,
        override val itemId: String = piece.piece
    ) : LessonsDisplayItem()
}
