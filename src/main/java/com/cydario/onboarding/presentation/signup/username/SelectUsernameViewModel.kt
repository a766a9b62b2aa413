/*
 * Runs the username step of signup through a reducer-driven StateStore: UI events and onboarding
 * storage updates enter via dispatchEvent, and the reducer turns them into a new State plus
 * batches of Effect. The init block executes those effects in order. Effects start the username
 * and legal-conditions load, write results and the chosen username into OnboardingStorage, or
 * track an analytics event and then navigate. Storage updates come back in as events only while
 * the onboarding state is SigningUp, and the UI reads observeState and sends its input through
 * dispatch.
 */
package com.cydario.onboarding.presentation.signup.username

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydario.analytics.event.onboarding.SignupUsernameSelectedEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.api.model.LegalConditionsItem
import com.cydario.api.v1.AuthRepository
import com.cydario.avatar.model.Avatar
import com.cydario.onboarding.model.OnboardingState
import com.cydario.onboarding.model.OnboardingStorage
import com.cydario.onboarding.navigation.OnboardingNavigator
import com.cydario.utils.StateStore
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

internal class SelectUsernameViewModel(
    stateReducer: SelectUsernameStateReducer,
    private val userService: AuthRepository,
    private val router: OnboardingNavigator,
    private val amplitudeTracker: AmplitudeTracker,
    private val onboardingStorage: OnboardingStorage,
) : ViewModel() {

    /**
     * Bound to viewModelScope, so state updates and effect collection stop when the view model is
     * cleared.
     */
    private val stateStore = StateStore(
        scope = viewModelScope,
        initialState = State.InitialState,
        logTag = "SelectUsernameViewModel",
        reducer = stateReducer::reduce,
    )

    init {
        stateStore.actions
            .flatMapConcat { it.asFlow() }
            .onEach {
                when (it) {
                    is Effect.LoadDataEffect -> {
                        // Loads the suggested usernames together with the legal conditions
                        viewModelScope.launch {
                            loadLegalConditionsAndUsernames(userService)
                        }
                    }
                    is Effect.StoreUsernamesEffect -> {
                        onboardingStorage.setUsernames(it.usernames)
                    }
                    is Effect.StoreLegalConditionsEffect -> {
                        onboardingStorage.setLegalConditions(it.legalConditions)
                    }
                    is Effect.StoreSelectedUsernameEffect -> {
                        onboardingStorage.setUsername(it.username)
                    }
                    is Effect.NextStepEffect -> {
                        // The analytics event is tracked before navigation, so it is recorded for
                        // either destination.
                        amplitudeTracker.trackEvent(it.event)
                        when (it.nextScreen) {
                            NextScreen.PasswordScreen -> router.openPasswordSignup()
                            NextScreen.EmailScreen -> router.openEmailSignup()
                        }
                    }
                }
            }
            .launchIn(viewModelScope)

        onboardingStorage
            .state
            .onEach {
                // Only SigningUp states are forwarded, and the smart cast lets the event carry
                // that narrower type. Any other onboarding state is dropped without reaching the
                // reducer.
                if (it is OnboardingState.SigningUp) {
                    stateStore.dispatchEvent(SelectUsernameViewModel.Event.OnOnboardingStateReceived(it))
                }
            }
            .launchIn(viewModelScope)
    }

    fun dispatch(event: Event) = stateStore.dispatchEvent(event)

    fun observeState(): StateFlow<State> = stateStore.state

    /**
     * Every variant exposes items, avatar and selected username, so the screen can render any
     * state without type checks. Initial and loading states show three placeholder rows, the error
     * state shows none, and only LoadedState can hold a non-empty selected username.
     */
    sealed class State {
        abstract val items: List<Username>
        abstract val selectedAvatar: Avatar
        abstract val selectedUsername: String

        data object InitialState : State() {
            override val items: List<Username.Loading> = loadingPlaceholders

            override val selectedAvatar: Avatar = Avatar.getDefault()

            override val selectedUsername: String = ""
        }

        data class LoadingState(
            val onboardingState: OnboardingState.SigningUp,
            override val selectedAvatar: Avatar,
        ) : State() {

            override val items: List<Username.Loading> = loadingPlaceholders

            override val selectedUsername: String = ""
        }

        data class LoadedState(
            val onboardingState: OnboardingState.SigningUp,
            val usernames: List<String>,
            val displayShowMore: Boolean,
            override val selectedAvatar: Avatar,
            val loadedData: List<Username>,
            override val selectedUsername: String,
        ) : State() {

            /**
             * Rows come straight from loadedData, so the reducer decides when placeholder or loaded rows
             * appear.
             */
            override val items: List<Username>
                get() = loadedData
        }

        data class ErrorState(
            val onboardingState: OnboardingState.SigningUp,
            override val selectedAvatar: Avatar,
        ) : State() {

            /**
             * No rows in the error state, so the list area is empty while a retry is offered.
             */
            override val items: List<Username> = emptyList()

            override val selectedUsername = ""
        }
    }

    /**
     * Parcelable, so rows can be stored in a Bundle.
     */
    @Parcelize
    sealed class Username : Parcelable {
        data object Loading : Username()

        @Parcelize
        data class Loaded(val username: String) : Username()
    }

    sealed class Event {
        data class OnOnboardingStateReceived(val onboardingState: OnboardingState.SigningUp) : Event()

        data object OnShowMoreClicked : Event()

        data class OnDataLoaded(val data: List<String>, val legalConditions: LegalConditionsItem) : Event()

        data class OnError(val throwable: Throwable) : Event()

        data class OnItemClicked(val item: String) : Event()

        data object OnRetryClicked : Event()

        data object OnNextClicked : Event()
    }

    /**
     * Effects carry work the reducer cannot do itself: I/O, storage writes, tracking and
     * navigation. They are run only by the collector in init.
     */
    sealed class Effect {
        data class LoadDataEffect(val type: String) : Effect()

        data class NextStepEffect(
            val event: SignupUsernameSelectedEvent,
            val nextScreen: NextScreen,
        ) : Effect()

        data class StoreUsernamesEffect(val usernames: List<String>) : Effect()

        data class StoreLegalConditionsEffect(val legalConditions: LegalConditionsItem) : Effect()

        data class StoreSelectedUsernameEffect(val username: String) : Effect()
    }

    /**
     * The reducer picks the destination, and the when in init maps each case to one navigator
     * call.
     */
    sealed class NextScreen {
        data object PasswordScreen : NextScreen()

        data object EmailScreen : NextScreen()
    }

    private companion object {
        /**
         * Built once and shared by InitialState and LoadingState. It holds three entries of the
         * same Loading object, so the UI draws three skeleton rows.
         */
        val loadingPlaceholders: List<Username.Loading> = buildList {
            repeat(3) { add(Username.Loading) }
        }
    }
}
