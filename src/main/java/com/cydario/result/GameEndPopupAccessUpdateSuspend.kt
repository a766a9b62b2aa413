package com.cydario.result

import com.cydario.gamereview.access.AccessPolicy
import org.orbitmvi.orbit.syntax.Syntax

private suspend fun Syntax<GameEndPopupViewModel.State, GameEndPopupViewModel.PopupEvent>.accessUpdate(
    gameId: String,
    accessState: AccessPolicy,
) {
    // Updates are ignored when they belong to a game other than the one shown
    if (gameId == state.request?.gameId) {
        // A missing request also drops the update, since null never equals the non-null gameId.
        reduce { state.copy(accessState = accessState) }
    }
}
