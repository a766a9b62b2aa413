/*
 * Rejects a challenge: marks its row as loading with buttons disabled, asks the slow chess service
 * to abandon the game for that challenge id, then on success reloads games and challenges, or on
 * failure returns the row to an idle, enabled control state and logs the error.
 */
package com.cydario.mygames.presentation

import com.cydario.api.model.SlowChessGameIdRequestItem
import com.cydario.logging.Log2
import com.cydario.mygames.presentation.MyGamesViewModel.MyGamesEvent
import com.cydario.mygames.presentation.MyGamesViewModel.MyGamesState
import com.cydario.mygames.presentation.MyGamesViewModel.MyGamesState.ChallengeItem
import com.cydario.utils.rethrowIfCancellation
import kotlinx.collections.immutable.toPersistentList
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun RejectChallengeCoroutine(
    viewModel: MyGamesViewModel,
    challenge: ChallengeItem,
    syntax: Syntax<MyGamesState, Any>,
) {
    syntax.reduce {
        val items = state.items.map {
            if (it is Games.ChallengeItem && it == challenge) {
                // Only a row in ControlState switches to loading; for any other state the whole
                // state is returned unchanged, yet the abandon request below is still sent.
                val current = it.state as? ChallengeState.ControlState ?: return@reduce state
                it.copy(
                    state = current.copy(
                        isLoading = true,
                        isButtonsEnabled = false,
                    ),
                )
            } else {
                it
            }
        }.toPersistentList()
        state.copy(
            items = items,
        )
    }
    val result = runCatching {
        val challengeId = challenge.item.id
        val body = SlowChessGameIdRequestItem(challengeId)
        viewModel.slowChessService.abandonGame(body)
    }
    result.onSuccess {
        viewModel.dispatchEvent(MyGamesEvent.LoadGamesAndChallenges)
    }
    // The cancellation check runs first, so if it throws, the row stays loading and nothing is
    // logged.
    result.onFailure { throwable ->
        throwable.rethrowIfCancellation()
        syntax.reduce {
            // Here the row is matched by challenge id alone, so it is found whatever loading state
            // the first reducer set.
            val updatedItems = state.items.map { item ->
                if (item is Games.ChallengeItem && item.item.id == challenge.item.id) {
                    item.copy(
                        state = ChallengeState.ControlState(
                            isLoading = false,
                            isButtonsEnabled = true,
                        ),
                    )
                } else {
                    item
                }
            }.toPersistentList()
            state.copy(
                items = updatedItems,
            )
        }
        Log2.error("MyGamesViewModel", throwable, "Error while rejecting challenge")
    }
}
