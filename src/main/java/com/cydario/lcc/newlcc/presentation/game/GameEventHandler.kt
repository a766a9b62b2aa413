/*
 * Wraps the reducer as a plain two-argument function: a state and an action go in, and the
 * reducer's result comes out unchanged.
 */
package com.cydario.lcc.newlcc.presentation.game

import kotlin.jvm.functions.Function2

internal class GameEventHandler(
    private val reducer: LiveChessGameReducer,
) : Function2<LiveChessGameViewModel.State, LiveChessGameViewModel.GameAction, LiveChessGameViewModel.State> {
    override fun invoke(
        state: LiveChessGameViewModel.State,
        action: LiveChessGameViewModel.GameAction,
    ): LiveChessGameViewModel.State = reducer.reduce(state, action)
}
