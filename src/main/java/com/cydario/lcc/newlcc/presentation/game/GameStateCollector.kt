/*
 * Turns each ConnectionState into a ConnectionChanged event dispatched to the view model's state
 * store. The collector keeps no state of its own.
 */
package com.cydario.lcc.newlcc.presentation.game

import com.cydario.live.model.ConnectionState

/**
 * Named collector class for internal usage.
 */
internal class GameStateCollector(
    private val viewModel: LiveChessGameViewModel,
) {
    suspend fun collect(value: ConnectionState) {
        viewModel.stateStore.dispatch(LiveChessGameViewModel.Event.ConnectionChanged(value))
    }
}
