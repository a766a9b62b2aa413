/*
 * Applies an incoming LoadState to the screen.
 */
package com.cydario.gamereview.review.presentation

import com.cydario.gamereview.review.LoadState
import com.cydario.gamereview.review.model.GameReviewAction
import com.cydario.gamereview.review.model.ReviewScreenState
import org.orbitmvi.orbit.syntax.Syntax

internal class ReviewStateReceivedAction(
    private val viewModel: GameReviewViewModel,
    private val review: LoadState,
) {

    suspend fun Syntax<ReviewScreenState, GameReviewAction>.invoke() {
        // ReviewPendingStateResolver, built from the view model and the received review, serves as
        // the reducer that computes the next state.
        reduce(ReviewPendingStateResolver(viewModel, review))
    }
}
