/*
 * Handles a tap on a past game as an Orbit intent body. It checks the preconditions, marks a
 * request as in progress, and asks the eligibility service whether review is allowed. Depending on
 * the answer, it starts the review request and navigates, clears the selections, or flags an
 * error. Every state change goes through reduce on the given Syntax, and the services and router
 * are taken from the view model.
 */
package com.cydario.mygames.presentation

import androidx.lifecycle.viewModelScope
import com.cydario.gamereview.GameReviewOrigin
import com.cydario.gamereview.access.AccessPolicy
import com.cydario.gamereview.hasFourOrMorePieces
import com.cydario.mygames.model.GameHistoryItem
import com.cydario.mygames.presentation.MyGamesViewModel.MyGamesState
import kotlinx.coroutines.flow.launchIn
import org.orbitmvi.orbit.syntax.Syntax

internal class OnGameReviewClickAction(
    private val game: GameHistoryItem,
    private val viewModel: MyGamesViewModel,
) : suspend Syntax<MyGamesState, *>.() -> Unit {
    override suspend fun invoke(syntax: Syntax<MyGamesState, *>) {
        with(syntax) {
            // A game with no gameReviewRequest is ignored with no state change.
            val gameReviewRequest = game.gameReviewRequest ?: return
            // Taps that arrive while the flag is set return without any effect.
            if (state.reviewRequestInProgress) return

            // When this check fails, only the popup flag is set: no access check runs and
            // reviewRequestInProgress is never raised.
            if (!gameReviewRequest.hasFourOrMorePieces()) {
                reduce { state.copy(showReviewUnavailablePopup = true) }
                return
            }

            reduce { state.copy(reviewRequestInProgress = true) }

            // The in-progress flag is cleared whatever the outcome of the access check.
            try {
                when (viewModel.eligibilityService.canReviewGame(gameReviewRequest.analysisSourceId, isFromHistory = true)) {
                    AccessPolicy.AllowedAccess -> {
                        // launchIn on viewModelScope runs the request flow apart from this intent,
                        // so navigation does not wait for it, and collection ends when the view
                        // model is cleared.
                        viewModel.gameReviewService.request(gameReviewRequest)
                            .launchIn(viewModel.viewModelScope)

                        viewModel.gameReviewRouter.navigateToGameReview(
                            gameReviewRequest,
                            GameReviewOrigin.History,
                        )
                    }
                    AccessPolicy.BlockedAccess -> {
                        // A blocked result clears both the current-device and other-device
                        // selections.
                        reduce {
                            state.copy(selectedGameOnCurrentDevice = null, selectedGameOnOtherDevice = null)
                        }
                    }
                    AccessPolicy.ErrorAccess -> {
                        reduce { state.copy(gameReviewError = true) }
                    }
                }
            } finally {
                reduce { state.copy(reviewRequestInProgress = false) }
            }
        }
    }
}
