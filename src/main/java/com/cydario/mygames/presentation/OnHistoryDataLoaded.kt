/*
 * Applies a loaded page of finished games: the view model maps the raw items first, then one
 * reduce passes the page number, the mapped list and the original item to GamesFinishedReducer.
 */
package com.cydario.mygames.presentation

import com.cydario.api.model.FinishedGamesItem
import com.cydario.mygames.presentation.MyGamesViewModel.MyGamesState
import org.orbitmvi.orbit.syntax.Syntax

@Suppress("ClassName")
private class OnHistoryDataLoaded(
    private val viewModel: MyGamesViewModel,
    private val item: FinishedGamesItem,
    private val page: Int,
) {

    suspend fun Syntax<MyGamesState, Any>.invoke() {
        val list = viewModel.mapCompletedGames(item.items)
        reduce { GamesFinishedReducer(page, viewModel, list, item).invoke(this) as MyGamesState }
    }
}
