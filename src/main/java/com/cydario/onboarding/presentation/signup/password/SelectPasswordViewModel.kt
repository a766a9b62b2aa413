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
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SelectPasswordViewModel(
    stateReducer: PasswordReducer,
    private val router: OnboardingNavigator,
    private val amplitudeTracker: AmplitudeTracker,
    private val onboardingStorage: OnboardingStorage,
) : ViewModel() {

    private val stateStore = StateStore(
        tag = "SelectPasswordViewModel",
        scope = viewModelScope,
        initialState = State.Initial,
        reduce = stateReducer::reduce,
    )

    init {
        // Both collectors run in viewModelScope and stop when the ViewModel is cleared.
        stateStore.actions
            .onEach { effect ->
                when (effect) {
                    is Effect.StorePassword -> {
                        onboardingStorage.setPassword(effect.password)
                    }

                    is Effect.NextStep -> {
                        // The event is tracked before navigating, so it is recorded even if the
                        // email screen replaces this one.
                        amplitudeTracker.trackEvent(effect.amplitudeEvent)
                        router.openEmailSignup()
                    }
                }
            }
            .launchIn(viewModelScope)

        // Only SigningUp states reach the reducer and other onboarding states are dropped, so the
        // screen stays in Initial until a signup is in progress.
        onboardingStorage.state
            .onEach { onboardingState ->
                if (onboardingState is OnboardingState.SigningUp) {
                    stateStore.dispatchEvent(
                        Event.OnboardingStateReceived(
                            onboardingState = onboardingState,
                        ),
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    fun dispatchEvent(event: Event) {
        stateStore.dispatchEvent(event)
    }

    val state: SharedFlow<State>
        get() = stateStore.state

    sealed class Event {
        data class OnboardingStateReceived(
            val onboardingState: OnboardingState.SigningUp,
        ) : Event()

        data object OnNextClicked : Event()
        data class OnPasswordInput(val input: String) : Event()
    }

    sealed class Effect {
        data class StorePassword(val password: String) : Effect()
        data class NextStep(
            val amplitudeEvent: SignupPasswordSelectedEvent,
        ) : Effect()
    }

    data class ScreenMetadata(
        val password: String,
        val passwordValidation: PasswordValidationResult,
    )

    sealed class State {

        abstract val screenMetadata: ScreenMetadata

        /**
         * Starting metadata is an empty password with Empty validation, before any onboarding
         * state or input arrives.
         */
        data object Initial : State() {
            override val screenMetadata = ScreenMetadata(
                password = "",
                passwordValidation = PasswordValidationResult.Empty,
            )
        }

        /**
         * Carries the signup state received from storage alongside the password being typed and
         * its validation result.
         */
        data class Validating(
            val onboardingState: OnboardingState.SigningUp,
            override val screenMetadata: ScreenMetadata,
        ) : State()
    }
}
