/*
 * Wraps the reducer method as a two-argument function of state and event, returning its result
 * typed as Any.
 */
package com.cydario.bots.presentation.selection

internal class ReducerReference(private val receiver: BotSelectionReducer) :
    Function2<BotsSelectionViewModel.State, BotsSelectionViewModel.Event, Any> {
    override fun invoke(arg1: BotsSelectionViewModel.State, arg2: BotsSelectionViewModel.Event): Any =
        receiver.reducer(arg1, arg2)
}
