/*
 * Hides the summary when the review is started. From a ReviewState whose summary is showing, it
 * sets summaryDisplay to Hidden.
 */
package com.cydario.gamereview.review.presentation

import com.cydario.gamereview.review.model.GameReviewAction
import com.cydario.gamereview.review.model.ReviewScreenState
import org.orbitmvi.orbit.syntax.Syntax

internal class StartReviewClickedAction {

    suspend fun Syntax<ReviewScreenState, GameReviewAction>.invoke() {
        when (val current = state) {
            is ReviewScreenState.ReviewState -> {
                // The check skips the reduce when the summary is already hidden; every other
                // screen state is left untouched.
                if (current.summaryDisplay != ReviewScreenState.SummaryDisplay.Hidden) {
                    reduce { current.copy(summaryDisplay = ReviewScreenState.SummaryDisplay.Hidden) }
                }
            }
            else -> { }
        }
    }
}
