/*
 * Clears showReviewUnavailablePopup, the flag that OnGameReviewClickAction sets when its piece
 * check fails.
 */
package com.cydario.mygames.presentation

import com.cydario.mygames.presentation.MyGamesViewModel.MyGamesState
import org.orbitmvi.orbit.syntax.Syntax

internal class OnGameReviewGateDismissedAction : suspend Syntax<MyGamesState, *>.() -> Unit {

    override suspend fun invoke(syntax: Syntax<MyGamesState, *>) {
        syntax.reduce { state.copy(showReviewUnavailablePopup = false) }
    }
}
