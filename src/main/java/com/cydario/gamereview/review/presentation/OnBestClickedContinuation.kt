package com.cydario.gamereview.review.presentation

import com.cydario.analytics.event.gamereview.GameReviewBestEvent
import com.cydario.gamereview.review.model.GameReviewAction
import com.cydario.gamereview.review.model.ReviewScreenState
import com.cydario.gamereview.toAnalyticsType
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Toggle the best-move indicator for the current position. Only works while the summary is
 * hidden and, when opening it, a move analysis is available.
 * Pause auto-advance when the user engages with this mode.
 */
private suspend fun Syntax<ReviewScreenState, GameReviewAction>.onBestClicked(
    viewModel: GameReviewViewModel
) {
    // Ignored outside the review state and while the summary is shown.
    val currentState = state as? ReviewScreenState.ReviewState ?: return
    if (currentState.summaryDisplay != ReviewScreenState.SummaryDisplay.Hidden) return
    // Opening needs a move analysis, but closing does not, so the mode can always be left.
    if (!currentState.isShowingBestMove && currentState.currentMoveAnalysis == null) return
    viewModel.run {
        cancelPendingJob()
        // Analytics: track when user opens the best-move indicator (not when they close it)
        if (!currentState.isShowingBestMove) {
            amplitudeTracker.track(GameReviewBestEvent(gameReview.gameType.toAnalyticsType()))
        }
        reduce {
            // The copy is built from the snapshot taken on entry, not from the state at reduce
            // time.
            currentState.copy(
                isShowingBestMove = !currentState.isShowingBestMove,
                isAutoAdvancing = false
            )
        }
    }
}
