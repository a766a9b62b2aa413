/*
 * Waits out the delay carried by a LoadCurrentGame action, then starts CurrentGameLoader for that
 * action's game id and preloaded opponent avatar.
 */
package com.cydario.slowchess.presentation

import androidx.lifecycle.viewModelScope
import com.cydario.slowchess.data.SlowChessAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class DelayedMoveEventHandler(
    private val viewModel: SlowChessViewModel,
    private val event: SlowChessAction.LoadCurrentGame,
) {
    suspend operator fun invoke() {
        // A delay of zero or less skips the wait.
        if (event.delay > 0) {
            delay(event.delay)
        }
        val id = event.id
        val preloadedOpponentAvatar = event.preloadedOpponentAvatar
        // This is a separate job in viewModelScope, so invoke returns right away and the load is
        // not cancelled along with this coroutine.
        viewModel.viewModelScope.launch {
            CurrentGameLoader(viewModel, id, preloadedOpponentAvatar).load()
        }
    }
}
