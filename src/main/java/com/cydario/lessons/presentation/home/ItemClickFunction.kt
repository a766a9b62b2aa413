package com.cydario.lessons.presentation.home

import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Event
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.HomeUiState

// Function object that forwards to the reducer's reduce method
private class ItemClickFunction(
    private val receiver: LessonsReducer
) : (HomeUiState, Event) -> HomeUiState {

    /**
     * Lets the reducer be passed wherever a (HomeUiState, Event) -> HomeUiState function is
     * expected.
     */
    override fun invoke(state: HomeUiState, event: Event): HomeUiState =
        receiver.reduce(state, event)
}
