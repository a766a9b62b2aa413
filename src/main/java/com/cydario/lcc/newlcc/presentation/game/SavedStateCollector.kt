/*
 * Maps each new State to saved form and passes it under the key "saved_state" to the handle, but
 * only while isSuspended is true.
 */
package com.cydario.lcc.newlcc.presentation.game

/**
 * Named collector class for internal usage.
 */
internal class SavedStateCollector(
    private val viewModel: LiveChessGameViewModel,
) {
    suspend fun collect(value: LiveChessGameViewModel.State) {
        if (viewModel.isSuspended) {
            viewModel.savedStateHandle.c(viewModel.savedStateMapper.toSavedState(value), "saved_state")
        }
    }
}
