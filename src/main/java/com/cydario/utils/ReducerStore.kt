package com.cydario.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Holds a screen's state: each dispatched event goes through the reducer, the new state is
 * published on [state] and the reducer's actions are queued on [actions] in order.
 */
class ReducerStore<S, E, A>(
    private val tag: String,
    private val scope: CoroutineScope,
    initialState: S,
    private val reducer: (S, E) -> Pair<S, A>,
) {
    private val mutableState = MutableStateFlow(initialState)
    private val actionChannel = Channel<A & Any>(Channel.UNLIMITED)

    val state: StateFlow<S> = mutableState.asStateFlow()

    /** Each dispatch's actions, delivered once, to one collector; a null result sends nothing. */
    val actions: Flow<A & Any> = actionChannel.receiveAsFlow()

    fun dispatch(event: E) {
        val actions = synchronized(this) {
            val (newState, actions) = reducer(mutableState.value, event)
            mutableState.value = newState
            actions
        }
        if (actions != null) {
            actionChannel.trySend(actions)
        }
    }
}
