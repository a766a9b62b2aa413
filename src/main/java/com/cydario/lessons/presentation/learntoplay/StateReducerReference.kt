/*
 * Wraps a LearnToPlayReducer so that its reduce method can be passed wherever a (State, Event) ->
 * State function is expected.
 */
package com.cydario.lessons.presentation.learntoplay

private class StateReducerReference(
    private val receiver: LearnToPlayReducer
) : (LearnToPlayViewModel.State, LearnToPlayViewModel.Event) -> LearnToPlayViewModel.State {
    override fun invoke(
        p1: LearnToPlayViewModel.State,
        p2: LearnToPlayViewModel.Event
    ): LearnToPlayViewModel.State = receiver.reduce(p1,p2)
}
