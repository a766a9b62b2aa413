/*
 * Handles a new game review request in the end-of-game popup view model. A repeat of the request
 * already in state only restarts analysis if an access refresh is pending. Otherwise, earlier jobs
 * are cancelled and the request is stored. For a request with four or more pieces, a job then
 * emits cached or live quick-analysis updates, and quick analysis starts.
 */
package com.cydario.result

import androidx.lifecycle.viewModelScope
import com.cydario.gamereview.GameReviewRequest
import com.cydario.gamereview.hasFourOrMorePieces
import kotlinx.coroutines.launch

private fun GameEndPopupViewModel.onRequestReceived(request: GameReviewRequest?) = intent {
    // The same game is already under review: only resume a pending analysis
    if (request != null && state.request?.let { it.gameId == request.gameId && it.gameVariant == request.gameVariant } == true) {
        if (state.pendingAccessRefresh) {
            reduce { state.copy(pendingAccessRefresh = false) }
            startQuickAnalysis(request.gameVariant)
        }
        return@intent
    }
    // Cancelling before the state changes stops updates for the previous request from being
    // dispatched later.
    pendingJob?.cancel()
    analysisJob?.cancel()
    reduce { state.copy(request = request) }
    // A null request still clears the stored request and stops here.
    if (request == null) return@intent
    if (!request.hasFourOrMorePieces()) return@intent
    val gameVariant = request.gameVariant
    pendingJob = viewModelScope.launch {
        // A cached preview is sent once; otherwise every emitted analysis state is forwarded as it
        // arrives.
        val previewState = gameReviewService.getCachedReviewPreview(request)
        if (previewState != null) {
            dispatchEvent(GameEndPopupViewModel.ViewEvent.OnQuickAnalysisUpdate(gameVariant, previewState))
        } else {
            quickAnalysis.observe(request)
                .collect { newState ->
                    dispatchEvent(GameEndPopupViewModel.ViewEvent.OnQuickAnalysisUpdate(gameVariant, newState))
                }
        }
    }
    startQuickAnalysis(gameVariant)
}
