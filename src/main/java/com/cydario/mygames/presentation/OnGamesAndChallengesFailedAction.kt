/*
 * Logs the load failure together with its throwable, then sets loadGamesError in the state so the
 * screen can show the failure.
 */
package com.cydario.mygames.presentation

import com.cydario.logging.Log2
import com.cydario.mygames.presentation.MyGamesViewModel.MyGamesState
import org.orbitmvi.orbit.syntax.Syntax

internal class OnGamesAndChallengesFailedAction(
    private val cause: Throwable,
) : suspend Syntax<MyGamesState, *>.() -> Unit {

    override suspend fun invoke(syntax: Syntax<MyGamesState, *>) {
        Log2.errorWithThrowable(TAG, cause, "Error while loading games and challenges")
        syntax.reduce { state.copy(loadGamesError = true) }
    }

    companion object {
        /**
         * The tag names the view model, so these entries appear alongside its logs.
         */
        private const val TAG = "MyGamesViewModel"
    }
}
