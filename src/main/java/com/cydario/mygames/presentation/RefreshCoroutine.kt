/*
 * Starts a refresh through the view model unless the state shows one already in progress, so a
 * pull during a refresh is ignored.
 */
package com.cydario.mygames.presentation

import com.cydario.mygames.presentation.MyGamesViewModel.MyGamesState
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun RefreshCoroutine(
    viewModel: MyGamesViewModel,
    syntax: Syntax<MyGamesState, Any>,
) {
    if (syntax.state.isRefreshing) {
        return
    }
    viewModel.onRefresh()
}
