/*
 * Holds the completion dialog's state and turns user events into navigation effects through a
 * reducer-based StateStore. OnCreate replaces the state with the given score and reward. Both
 * clicks keep the state and emit a CloseDialog action. The init block takes the store's action
 * lists, flattens them in order and forwards each action into a channel that the screen reads as
 * effect. Until OnCreate is sent, state holds the defaults of 0 and null.
 */
package com.cydario.lessons.presentation.test.complete

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydario.rewards.model.RewardsBalance
import com.cydario.utils.StateStore
import com.cydario.utils.noActions
import com.cydario.utils.withActionsVararg
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

class LessonCompleteDialogViewModel internal constructor(
    stateReducer: TestCompleteFragmentModule
) : ViewModel() {

    data class State(
        val lessonScore: Int = 0,
        val rewardsBalance: RewardsBalance? = null
    )

    sealed interface Event {
        data class OnCreate(
            val lessonScore: Int,
            val lessonReward: RewardsBalance?
        ) : Event
        data object OnCtaClick : Event
        data object OnCloseClick : Event
    }

    sealed interface Effect {
        sealed interface Navigation : Effect {
            data object CloseDialog : Navigation
        }
    }

    private val store = StateStore<State, Event, List<Effect.Navigation>>(
        logTag = TAG,
        scope = viewModelScope,
        initialState = State(),
        reducer = { state, event ->
            when (event) {
                is Event.OnCreate -> {
                    // A fresh State is built rather than copied, so a second OnCreate overwrites
                    // the earlier values completely.
                    State(
                        lessonScore = event.lessonScore,
                        rewardsBalance = event.lessonReward
                    ).noActions()
                }

                Event.OnCloseClick -> state.withActionsVararg(Effect.Navigation.CloseDialog)
                // The call-to-action emits the same close effect as the close button; this
                // ViewModel does not tell claim from continue.
                Event.OnCtaClick -> state.withActionsVararg(Effect.Navigation.CloseDialog)
            }
        }
    )

    val state = store.state

    /**
     * Channel() with no capacity is a rendezvous channel: send suspends until a collector
     * receives, so effects wait instead of being dropped. With receiveAsFlow, each effect goes to
     * only one collector.
     */
    private val effects = Channel<Effect.Navigation>()
    val effect = effects.receiveAsFlow()

    init {
        // flattenConcat emits the lists one after another and keeps each list's order, so effects
        // arrive in the order the reducer produced them.
        store.actions
            .map { it.asFlow() }
            .flattenConcat()
            .onEach { action ->
                when (action) {
                    Effect.Navigation.CloseDialog -> effects.send(Effect.Navigation.CloseDialog)
                }
            }.launchIn(viewModelScope)
    }

    fun send(event: Event) {
        store.dispatchEvent(event)
    }

    companion object {
        private const val TAG = "LessonCompleteDialogViewModel"
    }
}
