/*
 * Restarts loading after an error. Only from ErrorState does it replace the state with the result
 * of ReviewIntentMapper for 0, and then it asks gameReviewService to request the review again.
 */
package com.cydario.gamereview.review.presentation

import com.cydario.gamereview.review.model.GameReviewAction
import com.cydario.gamereview.review.model.ReviewScreenState
import org.orbitmvi.orbit.syntax.Syntax

internal class RetryClickedAction(
    private val viewModel: GameReviewViewModel,
) {

    suspend fun Syntax<ReviewScreenState, GameReviewAction>.invoke() {
        state as? ReviewScreenState.ErrorState ?: return
        reduce { ReviewIntentMapper(0, viewModel).invoke(this) as ReviewScreenState }
        viewModel.gameReviewService.requestReview(viewModel.gameReview)
    }
}
