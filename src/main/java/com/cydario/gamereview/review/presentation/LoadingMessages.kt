/*
 * Picks one of twenty loading strings at random and wraps it as speech bubble metadata for the
 * review screen state.
 */
package com.cydario.gamereview.review.presentation

import com.cydario.R
import com.cydario.gamereview.review.model.ReviewScreenState
import com.cydario.utils_ui.StringResource

object LoadingMessages {
    /**
     * The list is fixed and never empty, so random() cannot throw here.
     */
    private val LOADING_MESSAGES = listOf(
        R.string.game_review_loading_generic_00,
        R.string.game_review_loading_generic_01,
        R.string.game_review_loading_generic_02,
        R.string.game_review_loading_generic_03,
        R.string.game_review_loading_generic_04,
        R.string.game_review_loading_generic_05,
        R.string.game_review_loading_generic_06,
        R.string.game_review_loading_generic_07,
        R.string.game_review_loading_generic_08,
        R.string.game_review_loading_generic_09,
        R.string.game_review_loading_generic_10,
        R.string.game_review_loading_generic_11,
        R.string.game_review_loading_generic_12,
        R.string.game_review_loading_generic_13,
        R.string.game_review_loading_generic_14,
        R.string.game_review_loading_generic_15,
        R.string.game_review_loading_generic_16,
        R.string.game_review_loading_generic_17,
        R.string.game_review_loading_generic_18,
        R.string.game_review_loading_generic_19,
    )

    /**
     * Each call draws independently from Kotlin's default Random, so consecutive calls can return
     * the same message.
     */
    fun randomLoadingMessage(): ReviewScreenState.SpeechBubbleMetadata {
        val messageId = LOADING_MESSAGES.random()
        // Only the resource id is wrapped here. The text itself is not read.
        return ReviewScreenState.SpeechBubbleMetadata(StringResource.ofId(messageId))
    }
}
