package com.cydario.utils_ui.mvi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydario.logging.Log2
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * A ViewModel class that provides an MVI architecture implementation with support for events, state, and side effects.
 *
 * @param EVENT The type of events that this ViewModel will handle.
 * @param STATE The type of state that this ViewModel will manage.
 * @param SIDE_EFFECT The type of side effects that this ViewModel will emit.
 * @param initialState The initial state of this ViewModel.
 */
abstract class CKViewModel<EVENT : Any, STATE : Any, SIDE_EFFECT : Any>(
    initialState: STATE,
) : ViewModel(), ContainerHost<STATE, SIDE_EFFECT> {

    /**
     * javaClass is resolved at runtime, so logs carry the concrete subclass name rather than
     * CKViewModel.
     */
    private val logTag: String = javaClass.simpleName

    override val container: Container<STATE, SIDE_EFFECT> = container(
        initialState = initialState,
        onCreate = { onCreated() },
    )

    /**
     * An unlimited buffer means send never suspends. Events queue here and are handled one at a
     * time, in send order.
     */
    private val eventChannel = Channel<EVENT>(Channel.UNLIMITED)

    /**
     * Called when the container is created.
     */
    open fun onCreated() {
        // Default empty implementation
    }

    val sideEffectFlow: Flow<SIDE_EFFECT>
        get() = sideEffectLazy.value
    val stateFlow: StateFlow<STATE>
        get() = stateLazy.value

    /**
     * Lazy so every collector shares a single StateFlow and one upstream collection; a plain
     * getter would create a new stateIn on each access.
     */
    private val stateLazy = lazy { stateFlowWithLogs() }

    private fun stateFlowWithLogs(): StateFlow<STATE> {
        // Seeding with the container's current value means the first read matches the real state,
        // not a placeholder.
        val base = container.stateFlow
        return base
            .onEach { Log2.debug(logTag, "new state emitted $it") }
            .onCompletion { Log2.debug(logTag, "state collection completed") }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5.toDuration(DurationUnit.SECONDS)),
                initialValue = base.value,
            )
    }

    private val sideEffectLazy = lazy { sideEffectFlowWithLogs() }

    /**
     * This flow is not shared, so each collector gets its own collection and its own log lines.
     */
    private fun sideEffectFlowWithLogs(): Flow<SIDE_EFFECT> {
        return container.sideEffectFlow
            .onEach { Log2.debug(logTag, "new side effect emitted $it") }
            .onCompletion { Log2.debug(logTag, "side effect collection completed") }
    }

    init {
        Log2.debug(logTag, "init")
        // handleEvent is called sequentially, so a slow handler delays every later event.
        eventChannel.receiveAsFlow()
            .onEach { event -> handleEvent(event) }
            .launchIn(viewModelScope)
    }

    override fun onCleared() {
        Log2.debug(logTag, "onCleared")
    }

    /**
     * Dispatches an event to this ViewModel for processing.
     *
     * @param event The event to dispatch
     */
    fun dispatchEvent(event: EVENT) {
        // Once the ViewModel is cleared, viewModelScope is cancelled and events dispatched after
        // that are dropped.
        viewModelScope.launch {
            Log2.debug(logTag, "dispatchEvent $event")
            eventChannel.send(event)
        }
    }

    /**
     * Handles events dispatched to this ViewModel.
     *
     * @param event The event to handle
     */
    protected abstract fun handleEvent(event: EVENT): Any

    /**
     * Remembers an event handler for use in Compose UI.
     *
     * Creates a remembered function that can be used to dispatch events to this ViewModel.
     * The handler will only forward events when the lifecycle owner is at least in STARTED state.
     *
     * @return A function that accepts an event and forwards it to the ViewModel
     */
    @Composable
    fun rememberEventHandler(): (EVENT) -> Unit {
        val owner = LocalLifecycleOwner.current

        // Keyed on owner and this, so recompositions get the same forwarder until either changes.
        val eventForwarder: (EVENT) -> Unit = remember(owner, this) { EventForwarder(owner, this) }

        return eventForwarder
    }
}
