/*
 * A function object that passes every (state, event) pair straight to the reducer and returns its
 * new state.
 */
package com.cydario.bots.presentation.game

class BotsGameEventHandler(
    private val reducer: BotsGameReducer,
) : (BotsGameViewModel.State, BotsGameViewModel.Event) -> BotsGameViewModel.State {

    override fun invoke(
        p1: BotsGameViewModel.State,
        p2: BotsGameViewModel.Event,
    ): BotsGameViewModel.State {
        return reducer.reduce(p1, p2)
    }
}
