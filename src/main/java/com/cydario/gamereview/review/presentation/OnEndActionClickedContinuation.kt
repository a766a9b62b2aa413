/*
 * Turns the loaded review's postReviewAction into one step: finishing the review, navigating back,
 * or opening slow challenges.
 */
package com.cydario.gamereview.review.presentation

import com.cydario.gamereview.review.model.GameReviewAction
import com.cydario.gamereview.review.model.PostReviewAction
import com.cydario.gamereview.review.model.ReviewScreenState
import org.orbitmvi.orbit.syntax.Syntax

private suspend fun Syntax<ReviewScreenState, GameReviewAction>.onEndActionClicked(
    viewModel: GameReviewViewModel
) {
    // For any state other than ReviewState, the function returns without doing anything.
    val currentState = state as? ReviewScreenState.ReviewState ?: return
    viewModel.run {
        // The branch comes only from postReviewAction, and no other state fields are checked.
        when (currentState.postReviewAction) {
            PostReviewAction.NewLiveGame -> {
                finishReview()
            }
            PostReviewAction.Close -> {
                appRouter.navigateBack()
            }
            PostReviewAction.SlowChallenge -> {
                appRouter.openSlowChallenges()
            }
        }
    }
}
