/*
 * Dispatches GameLoaded for each GameState. The username, the turn-indicator setting and the
 * sound-enabled flag are read anew on every call, so each event carries the values current when
 * that state arrived.
 */
package com.cydario.lcc.newlcc.presentation.game

import com.cydario.live.model.GameState
import com.cydario.statics.AppData

/**
 * Named collector class for internal usage.
 */
internal class UserInfoCollector(
    private val viewModel: LiveChessGameViewModel,
    private val appData: AppData,
) {
    suspend fun collect(value: GameState) {
        viewModel.stateStore.dispatch(LiveChessGameViewModel.Event.GameLoaded(value, appData.username, appData.showTurnIndicator(), viewModel.soundController.isEnabled()))
    }
}
