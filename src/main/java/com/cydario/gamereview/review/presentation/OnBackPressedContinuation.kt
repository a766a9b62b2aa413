package com.cydario.gamereview.review.presentation

import com.cydario.gamereview.review.model.GameReviewAction
import com.cydario.gamereview.review.model.ReviewScreenState
import org.orbitmvi.orbit.syntax.Syntax

/**
 * If the best-move indicator is showing, leave best-move mode. If the summary is hidden, go back
 * to the review. Otherwise, leave the screen.
 */
private suspend fun Syntax<ReviewScreenState, GameReviewAction>.onBackPressed(
    viewModel: GameReviewViewModel
) {
    // The state is read once, so both checks and the copy use the same snapshot.
    val currentState = state
    // Best-move mode is checked first, so back leaves best-move mode even when the summary is
    // already hidden.
    if (currentState is ReviewScreenState.ReviewState && currentState.isShowingBestMove) {
        viewModel.run {
            cancelPendingJob()
            reduce {
                currentState.copy(
                    isShowingBestMove = false,
                    isAutoAdvancing = false
                )
            }
        }
    } else if (currentState is ReviewScreenState.ReviewState &&
        currentState.summaryDisplay == ReviewScreenState.SummaryDisplay.Hidden
    ) {
        viewModel.run {
            cancelPendingJob()
            reduce {
                review()
            }
        }
    } else {
        // Every other state, including ones that are not ReviewState, leaves the screen.
        viewModel.appRouter.navigateBack()
    }
}
