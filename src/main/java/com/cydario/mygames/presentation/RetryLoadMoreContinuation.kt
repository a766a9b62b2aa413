package com.cydario.mygames.presentation

import org.orbitmvi.orbit.syntax.Syntax

/**
 * Body of the `onRetryLoadMore` intent: loads the next history page unless a page is
 * already loading or there is nothing more to load.
 */
internal suspend fun Syntax<MyGamesViewModel.MyGamesState, MyGamesViewModel.MyGamesEvent>.retryLoadMore(
    viewModel: MyGamesViewModel,
) {
    // Skips the call while a page is still loading, and once the last page has been reached.
    if (!state.loadingMoreCompletedGames && state.canLoadMoreCompletedGames) {
        viewModel.loadNextHistoryPage(this)
    }
}
