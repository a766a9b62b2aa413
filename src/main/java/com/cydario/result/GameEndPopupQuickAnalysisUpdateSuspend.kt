package com.cydario.result

import com.cydario.gamereview.quick.QuickAnalysisState
import org.orbitmvi.orbit.syntax.Syntax

private suspend fun Syntax<GameEndPopupViewModel.State, GameEndPopupViewModel.PopupEvent>.quickAnalysisUpdate(
    gameId: String,
    quickAnalysisState: QuickAnalysisState,
) {
    // Updates are ignored when they belong to a game other than the one shown
    if (gameId == state.request?.gameId) {
        // Dropped too when no request is set; otherwise only quickAnalysisState changes, other
        // fields kept.
        reduce { state.copy(quickAnalysisState = quickAnalysisState) }
    }
}
