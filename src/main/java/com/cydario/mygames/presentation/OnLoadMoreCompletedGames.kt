/*
 * Starts loading the next history page only when the screen is idle, shows no error and more games
 * remain.
 */
package com.cydario.mygames.presentation

import com.cydario.mygames.presentation.MyGamesViewModel.MyGamesState
import org.orbitmvi.orbit.syntax.Syntax

@Suppress("ClassName")
private class OnLoadMoreCompletedGames(
    private val viewModel: MyGamesViewModel,
) {

    suspend fun Syntax<MyGamesState, Any>.invoke() {
        // If any flag fails, no request starts, so repeated calls while a page loads or after a
        // load-more error do nothing; loadMoreError blocks until a reducer such as StateTransform
        // kind 0 clears it.
        if (state.initialLoadDone &&
            !state.error &&
            !state.loadMoreError &&
            !state.historyLoading &&
            !state.loadingMoreCompletedGames &&
            state.hasMoreCompletedGames
        ) {
            with(viewModel) { loadNextHistoryPage() }
        }
    }
}
