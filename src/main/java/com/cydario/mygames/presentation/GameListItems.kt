/*
 * Renders a MyGamesState's challenges as one lazy-list item, and builds both the tap and the
 * decline callbacks as dispatchers around the same onClick event sink.
 */
package com.cydario.mygames.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cydario.mygames.presentation.composables.ChallengesList

class GameListItems(
    val row: MyGamesState,
    val onClick: (MyGamesEvent) -> Unit,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        ChallengesList(
            challenges = row.challenges,
            onChallengeClick = GamesClickDispatcher(kind = 0, expr1 = onClick),
            onDeclineChallenge = HistoryClickDispatcher(kind = 0, expr1 = onClick),
        )
    }
}
