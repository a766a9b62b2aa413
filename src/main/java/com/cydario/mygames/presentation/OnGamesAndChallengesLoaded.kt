/*
 * Turns a loaded games item into screen state: every challenge is wrapped as a not-loading item
 * with presence NONE, the view model maps the current games, and both lists go to
 * RemoveMarkersReducer inside one reduce.
 */
package com.cydario.mygames.presentation

import com.cydario.api.model.SlowChessGamesItem
import com.cydario.mygames.presentation.MyGamesViewModel.MyGamesState
import com.cydario.utils.chess.PresenceStatus
import org.orbitmvi.orbit.syntax.Syntax

@Suppress("ClassName")
private class OnGamesAndChallengesLoaded(
    private val item: SlowChessGamesItem,
    private val viewModel: MyGamesViewModel,
) {

    suspend fun Syntax<MyGamesState, Any>.invoke() {
        val challenges = item.challenges.map {
            MyGamesState.ChallengeItem(
                item = it,
                isLoading = false,
                onlineState = PresenceStatus.NONE,
            )
        }
        val currentGames = viewModel.mapCurrentGames(item.currentGames)
        reduce { RemoveMarkersReducer(viewModel, challenges, currentGames).invoke(this) as MyGamesState }
    }
}
