/*
 * Dispatches OnBotsLoaded to the view model's store for Loaded values and ignores every other load
 * state.
 */
package com.cydario.bots.presentation.selection

import com.cydario.bots.presentation.selection.BotsSelectionViewModel.Event
import com.cydario.utils.LoadState

internal class BotsListCollector(
    private val viewModel: BotsSelectionViewModel,
) {

    suspend fun handle(value: LoadState<*>) {
        // A Loaded payload that is not a List throws ClassCastException at the cast.
        when (value) {
            is LoadState.Loaded -> viewModel.store.dispatch(Event.OnBotsLoaded(value.value as List<*>))
            else -> Unit
        }
    }
}
