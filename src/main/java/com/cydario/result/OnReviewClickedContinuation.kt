/*
 * Handles a review click for the end-of-game popup's Orbit view model by acting on the current
 * access policy. Allowed access starts the review request, opens the review screen from the
 * post-game origin and then dismisses the popup. Blocked access sets the gate flag in state, and
 * error or absent access does nothing.
 */
package com.cydario.result

import androidx.lifecycle.viewModelScope
import com.cydario.gamereview.GameReviewOrigin
import com.cydario.gamereview.access.AccessPolicy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.withContext
import org.orbitmvi.orbit.syntax.Syntax

internal class OnReviewClickedContinuation(
    private val viewModel: GameEndPopupViewModel,
) : suspend (Syntax<GameEndPopupViewModel.State, GameEndPopupViewModel.PopupEvent>) -> Unit {

    override suspend fun invoke(syntax: Syntax<GameEndPopupViewModel.State, GameEndPopupViewModel.PopupEvent>) {
        with(syntax) {
            // Without a pending request, no branch runs.
            val request = state.request ?: return
            when (state.access) {
                AccessPolicy.AllowedAccess -> {
                    // launchIn starts collecting in the view model scope and returns at once, so
                    // navigation does not wait for the request.
                    viewModel.gameReviewService.request(request).launchIn(viewModel.viewModelScope)
                    withContext(Dispatchers.Main) {
                        viewModel.gameReviewRouter.openGameReview(request, GameReviewOrigin.PostGame)
                    }
                    postSideEffect(GameEndPopupViewModel.PopupEvent.DismissPopup)
                }
                AccessPolicy.BlockedAccess -> {
                    reduce { state.copy(gate = true) }
                }
                AccessPolicy.ErrorAccess, null -> Unit
            }
        }
    }
}
