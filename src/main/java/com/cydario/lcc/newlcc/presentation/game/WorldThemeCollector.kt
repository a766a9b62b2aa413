/*
 * Forwards each WorldBackground to the view model's state store as a WorldThemeChanged event, with
 * one dispatch per value.
 */
package com.cydario.lcc.newlcc.presentation.game

import com.cydario.utils.worldtheme.WorldBackground

/**
 * Named collector class for internal usage.
 */
internal class WorldThemeCollector(
    private val viewModel: LiveChessGameViewModel,
) {
    suspend fun collect(value: WorldBackground) {
        viewModel.stateStore.dispatch(LiveChessGameViewModel.Event.WorldThemeChanged(value))
    }
}
