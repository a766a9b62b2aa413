/*
 * Runs the email step of signup. UI events and upstream onboarding state go into a StateStore,
 * whose EmailSignupReducer produces new State and Effect values. In init, three collectors connect
 * the parts. Effects go to SelectEmailEventCollector, which is given this instance. SigningUp
 * onboarding states are forwarded as events. Each new Validating email state starts a remote
 * check. The results of validateEmail and signUp come back only as events through dispatchEvent,
 * so every state change passes through the reducer.
 */
package com.cydario.onboarding.presentation.signup.email

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydario.R
import com.cydario.analytics.event.onboarding.SignupFailedEvent as CompleteRegFailedEvent
import com.cydario.analytics.event.onboarding.EmailValidationFailedEvent
import com.cydario.analytics.event.onboarding.SignupCompleteEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.api.model.SignUpParameters
import com.cydario.api.v1.AuthRepository
import com.cydario.logging.Log2
import com.cydario.login.SessionInitializer
import com.cydario.navigation.AppNavigator
import com.cydario.onboarding.model.EmailValidationState
import com.cydario.onboarding.model.OnboardingState
import com.cydario.onboarding.model.OnboardingStorage
import com.cydario.utils.StateStore
import com.cydario.utils.navigation.UpgradeNavigator
import com.cydario.utils.upgrade.UpgradeEventData
import com.cydario.utils_ui.StringResource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * The routers, tracker, storage and listener are internal rather than private. This makes them
 * reachable within the module, including from SelectEmailEventCollector, which receives this view
 * model.
 */
internal class SelectEmailViewModel(
    stateReducer: EmailSignupReducer,
    private val userService: AuthRepository,
    internal val appRouter: AppNavigator,
    internal val upgradeRouter: UpgradeNavigator,
    internal val amplitudeTracker: AmplitudeTracker,
    internal val onboardingStorage: OnboardingStorage,
    internal val onLoginListener: SessionInitializer,
) : ViewModel() {

    /**
     * The collector in init handles Signup effects.
     */
    private val stateStore = StateStore<State, Event, Effect>(
        logTag = "SelectEmailViewModel",
        scope = viewModelScope,
        initialState = State.Initial,
        reducer = stateReducer::reduce,
    )

    init {
        // Effects are handled here because the store has no effect handler, one at a time: a
        // second Signup waits until the first call has finished.
        val effectCollector = SelectEmailEventCollector(this)
        stateStore.actions
            .onEach { effect -> effectCollector.collect(effect) }
            .launchIn(viewModelScope)

        // Only SigningUp onboarding states are forwarded; all others are dropped. The SigningUp
        // value the reducer receives is the one carried by the Validating, Loading, ErrorPopup and
        // SaveCredentialsPopup states.
        onboardingStorage.state
            .onEach { onboardingState ->
                if (onboardingState is OnboardingState.SigningUp) {
                    stateStore.dispatchEvent(Event.OnboardingStateReceived(onboardingState))
                }
            }
            .launchIn(viewModelScope)

        // Runs the remote check each time the screen enters a new email validation.
        stateStore.state
            .map { state -> state.screenMetadata.emailValidation }
            .filterIsInstance<EmailValidationState.Validating>()
            .distinctUntilChanged()
            .onEach { validating ->
                try {
                    // Success means the call returned without throwing. Any thrown error becomes
                    // OnRemoteEmailValidationError, and both outcomes carry the Validating value
                    // that was checked. Because of distinctUntilChanged, two equal Validating
                    // values in a row trigger only one check.
                    userService.validateEmail(validating.email, validating.userType)
                    stateStore.dispatchEvent(Event.OnRemoteEmailValidationSuccess(validating))
                } catch (e: CancellationException) {
                    // Rethrowing keeps viewModelScope cancellation working. Without it, the
                    // Throwable branch below would catch the cancellation and report it as a
                    // validation error.
                    throw e
                } catch (e: Throwable) {
                    stateStore.dispatchEvent(Event.OnRemoteEmailValidationError(validating, e))
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Exposes the store's StateFlow read-only, so callers can change state only through onEvent.
     */
    val state: StateFlow<State>
        get() = stateStore.state

    /**
     * Every UI input goes through the reducer; nothing else sets state directly.
     */
    fun onEvent(event: Event) {
        stateStore.dispatchEvent(event)
    }

    /**
     * Suspends for the network call. Success dispatches OnSignedUp. Any failure other than
     * cancellation dispatches OnError, then logs with TAG.
     */
    internal suspend fun signUp(effect: Effect.Signup) {
        try {
            userService.signUp(effect.parameters)
            stateStore.dispatchEvent(Event.OnSignedUp)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            stateStore.dispatchEvent(Event.OnError(e))
            Log2.errorWithThrowable(TAG, e, "Error when registering the user")
        }
    }

    /**
     * emailLabel and disclaimer hold string resource ids, not text.
     */
    data class ScreenMetadata(
        val email: String,
        @StringRes val emailLabel: Int,
        val isUsKid: Boolean,
        val emailValidation: EmailValidationState,
        @StringRes val disclaimer: Int,
        val optInCheckbox: OptInCheckbox,
        val isReady: Boolean,
    )

    /**
     * One-shot side effects emitted by the reducer and carried out outside it, through the
     * collector started in init.
     */
    sealed class Effect {
        data class Signup(val parameters: SignUpParameters) : Effect()

        data class NextStep(
            val eventData: SignupCompleteEvent,
            val upgradeEventData: UpgradeEventData.Onboarding,
        ) : Effect()

        data class TrackEmailValidationError(val analyticsEvent: EmailValidationFailedEvent) : Effect()

        data object NavigateToTermsAndConditions : Effect()

        data class TrackError(val analyticsEvent: CompleteRegFailedEvent) : Effect()

        data class StoreOptInStatus(val isOptedIn: Boolean) : Effect()

        data class StoreEmail(val email: String) : Effect()

        data object NavigateBack : Effect()
    }

    /**
     * Inputs to the reducer come from three sources: the UI (typing, clicks, back, dialogs),
     * network results (remote validation, OnSignedUp, OnError), and onboarding storage
     * (OnboardingStateReceived).
     */
    sealed class Event {
        data class OnEmailInput(val email: String) : Event()

        data class OnRemoteEmailValidationError(
            val emailValidation: EmailValidationState.Validating,
            val error: Throwable,
        ) : Event()

        data class OnRemoteEmailValidationSuccess(val emailValidation: EmailValidationState.Validating) : Event()

        data object OnTermsAndConditionsClicked : Event()

        data class OnDoneClicked(val locale: String) : Event()

        data class OnMarketingOptInChanged(val isOptedIn: Boolean) : Event()

        data class OnboardingStateReceived(val state: OnboardingState.SigningUp) : Event()

        data object OnSignedUp : Event()

        data class OnError(val error: Throwable) : Event()

        data object OnCreateCredentialFinished : Event()

        data object OnErrorDialogClosed : Event()

        data object OnBackPressed : Event()
    }

    /**
     * Every state except Initial carries a SigningUp value, so the screen has none until
     * OnboardingStateReceived has been dispatched.
     */
    sealed class State {
        abstract val screenMetadata: ScreenMetadata

        /**
         * Starts with an empty email, Empty validation, the adult label and disclaimer, and the
         * OptOut checkbox, with isReady already true.
         */
        data object Initial : State() {
            override val screenMetadata: ScreenMetadata = ScreenMetadata(
                email = "",
                emailLabel = R.string.email_address,
                isUsKid = false,
                emailValidation = EmailValidationState.Empty,
                disclaimer = R.string.adult_signup_disclaimer,
                optInCheckbox = OptInCheckbox.OptOut,
                isReady = true,
            )
        }

        data class Validating(
            override val screenMetadata: ScreenMetadata,
            val signingUp: OnboardingState.SigningUp,
        ) : State()

        data class Loading(
            override val screenMetadata: ScreenMetadata,
            val signingUp: OnboardingState.SigningUp,
        ) : State()

        data class ErrorPopup(
            override val screenMetadata: ScreenMetadata,
            val signingUp: OnboardingState.SigningUp,
            val message: StringResource,
        ) : State()

        /**
         * The username and password are kept in state. They are therefore readable from the state
         * flow for as long as this state is current.
         */
        data class SaveCredentialsPopup(
            override val screenMetadata: ScreenMetadata,
            val signingUp: OnboardingState.SigningUp,
            val username: String,
            val password: String,
        ) : State()
    }

    /**
     * OptIn carries whether the box is checked; OptOut carries no value.
     */
    sealed class OptInCheckbox {
        data class OptIn(val isOptedIn: Boolean) : OptInCheckbox()
        data object OptOut : OptInCheckbox()
    }

    private companion object {
        /**
         * The same string as the logTag passed to the StateStore above.
         */
        const val TAG = "SelectEmailViewModel"
    }
}
