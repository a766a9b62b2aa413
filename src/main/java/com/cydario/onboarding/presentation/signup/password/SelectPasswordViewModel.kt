/*
 * Runs the signup password screen by sending events through a StateStore, whose reducer turns them
 * into new State values and Effect actions. The UI sends input and next-clicks through onEvent and
 * observes uiState. Onboarding storage feeds its SigningUp state in as an event as well. Effects
 * are handled in init, either by storing the password or by tracking the analytics event and
 * opening email signup. Both collectors run in viewModelScope, so they stop when the view model is
 * cleared.
 */
package com.cydario.onboarding.presentation.signup.password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydario.analytics.event.onboarding.SignupPasswordSelectedEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.onboarding.model.OnboardingState
import com.cydario.onboarding.model.OnboardingStorage
import com.cydario.onboarding.model.PasswordValidationResult
import com.cydario.onboarding.navigation.OnboardingNavigator
import com.cydario.utils.StateStore
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SelectPasswordViewModel internal constructor(
    stateReducer: PasswordReducer,
    private val router: OnboardingNavigator,
    private val amplitudeTracker: AmplitudeTracker,
    private val onboardingStorage: OnboardingStorage,
) : ViewModel() {

    /**
     * Starts at InitialState, with an empty password and Empty validation, and changes only
     * through the reducer.
     */
    private val stateStore = StateStore(
        logTag = "SelectPasswordViewModel",
        scope = viewModelScope,
        initialState = State.InitialState,
        reducer = stateReducer::reduce,
    )

    init {
        stateStore.actions
            .onEach { effect ->
                when (effect) {
                    is Effect.StorePasswordEffect -> {
                        onboardingStorage.setPassword(effect.password)
                    }

                    is Effect.NextStepEffect -> {
                        // The analytics event comes inside the effect, so what gets tracked is
                        // whatever the reducer built.
                        amplitudeTracker.trackEvent(effect.analyticsEvent)
                        router.openEmailSignup()
                    }
                }
            }
            .launchIn(viewModelScope)

        // Only SigningUp states are forwarded; any other onboarding state is dropped here, so the
        // reducer never sees it.
        onboardingStorage.state
            .onEach { onboardingState ->
                if (onboardingState is OnboardingState.SigningUp) {
                    stateStore.dispatchEvent(
                        Event.OnboardingStateReceivedEvent(
                            onboardingState = onboardingState,
                        ),
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Events from the UI reach the same reducer as storage updates, so both change state the same
     * way.
     */
    fun onEvent(event: Event) {
        stateStore.dispatchEvent(event)
    }

    fun uiState(): StateFlow<State> = stateStore.state

    sealed class Event {
        data class OnboardingStateReceivedEvent(
            val onboardingState: OnboardingState.SigningUp,
        ) : Event()

        data object OnNextClickedEvent : Event()
        data class OnPasswordInputEvent(val password: String) : Event()
    }

    sealed class Effect {
        data class StorePasswordEffect(val password: String) : Effect()
        data class NextStepEffect(
            val analyticsEvent: SignupPasswordSelectedEvent,
        ) : Effect()
    }

    data class ScreenMetadata(
        val password: String,
        val passwordValidation: PasswordValidationResult,
    )

    sealed class State {

        abstract val metadata: ScreenMetadata

        data object InitialState : State() {
            override val metadata = ScreenMetadata(
                password = "",
                passwordValidation = PasswordValidationResult.Empty,
            )
        }

        /**
         * Pairs a SigningUp onboarding state with the current password and its validation result.
         */
        data class ValidatingState(
            val signingUp: OnboardingState.SigningUp,
            override val metadata: ScreenMetadata,
        ) : State()
    }
}
