package com.cydario.utils

import com.cydario.logging.Log2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * This provides a centralized tool to write your business logic in a systematic way. You give it
 * an [initialState], a [reducer] and a few other things that it needs and it handles most of the
 * coroutine business logic for you. You send events to the reducer and the reducer outputs the
 * new state.
 *
 * There are a couple of main things this basic infrastructure does:
 * - Has an [state] and dispatchEvent() function so the caller can know the current state
 *   and send events to be reduced (similar to StateFlow)
 * - Handles composition of the flows and scope
 *
 * @param logTag The tag used when logging reducer transitions.
 * @param scope The scope in which the state is shared and events are dispatched.
 * @param initialState The starting state for the lifetime of the store.
 * @param stateLogTransform A function to transform the current state to string so that it can be logged.
 * @param reducer A function that given the current state and an event produces the next state and
 * an optional action. This is distinct from events which are on the way in, actions are on the way out.
 */
class StateStore<S, E, A>(
    // Typically pass in the name of the class, so the user know where this log came from.
    private val logTag: String,
    internal val scope: CoroutineScope,
    private val initialState: S,
    private val stateLogTransform: (S) -> String = { "$it" },
    private val reducer: (currentState: S, event: E) -> Pair<S, A?>,
) {
    // An empty context makes flowOn a no-op, so the reducer runs on the scope's own dispatcher.
    private val reduceContext: CoroutineContext = EmptyCoroutineContext

    // Unlimited channel: events queue in the order they are dispatched until the eagerly started
    // state collection takes them.
    private val eventChannel = Channel<E>(Channel.UNLIMITED)

    // Rendezvous channel: an action's send stays suspended until something collects actions.
    internal val actionChannel = Channel<A>()

    /**
     * The latest state, produced by reducing every dispatched event. Actions returned by the
     * reducer are forwarded to [actions].
     */
    val state: StateFlow<S> = eventChannel.receiveAsFlow()
        .scan(Pair<S, A?>(initialState, null)) { currentState, event ->
            reducer(currentState.first, event).also { newState ->
                Log2.debug(
                    logTag,
                    describeReduce(currentState.first, event, newState.first, newState.second)
                )
            }
        }
        .flowOn(reduceContext)
        .onEach { (_, action) ->
            if (action != null) {
                // Sending in a separate coroutine keeps the reducer loop from blocking when nobody
                // is collecting actions.
                scope.launch { actionChannel.send(action) }
            }
        }
        .map { it.first }
        .stateIn(scope, SharingStarted.Eagerly, initialState)

    // receiveAsFlow fans out, so with several collectors each action reaches only one of them.
    val actions: Flow<A> = actionChannel.receiveAsFlow()

    /**
     * Describes a single reducer transition: (state, event) -> (state, action), for logging.
     */
    private fun describeReduce(currentState: S, event: E?, newState: S, action: A?): String {
        // This is null when event is null.
        val eventName = event?.getSimpleClassName()

        // List actions are logged element by element with toString; other actions only by simple
        // class name.
        val actionName = when (action) {
            is List<*> -> action.joinToString(separator = ",", prefix = "[", postfix = "]") { it.toString() }
            null -> "null"
            else -> action.getSimpleClassName()
        }

        return "reduce(currentState=${stateLogTransform(currentState)}, event=$eventName) " +
            "= (newState=${stateLogTransform(newState)}, action=$actionName)"
    }

    /**
     * Sends [event] to be reduced into the next state.
     */
    fun dispatchEvent(event: E) {
        // Queued at once, so callers need not suspend and events are reduced in the order they are
        // dispatched. An event dispatched after the scope is cancelled is never reduced.
        eventChannel.trySend(event)
    }
}
