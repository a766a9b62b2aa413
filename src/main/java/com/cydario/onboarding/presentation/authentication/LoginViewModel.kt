/*
 * Drives the login screen through a state store: events enter via onEvent, the reducer turns them
 * into a new LoginUiState exposed as state, and side effects come back on the store's action
 * stream. The init block collects those effects one at a time and turns them into navigation or a
 * sign-in call. Sign-in results are fed back into the store as OnError or OnLoggedIn events rather
 * than changing state here.
 */
package com.cydario.onboarding.presentation.authentication

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydario.R
import com.cydario.api.ServerEnvironment
import com.cydario.api.v1.AuthRepository
import com.cydario.internal.preferences.ApiHostStore
import com.cydario.login.SessionInitializer
import com.cydario.navigation.AppNavigator
import com.cydario.utils.StateStore
import com.cydario.utils_ui.StringResource
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * View model for Login Screen. UI state changes can be observed via [state]. To handle events use
 * [onEvent] method. Please see also:
 * [LoginUiState], [LoginEvent]
 *
 */
class LoginViewModel(
    stateReducer: LoginReducer,
    private val userService: AuthRepository,
    private val appRouter: AppNavigator,
    private val onLoginListener: SessionInitializer,
    apiStore: ApiHostStore,
) : ViewModel() {

    /**
     * Owns the current state and applies the reducer to each dispatched event, starting with
     * PRODUCTION as the selected host and all other fields at their defaults.
     */
    private val store = StateStore(
        logTag = "LoginViewModel",
        scope = viewModelScope,
        reducer = stateReducer::reduce,
        initialState = LoginUiState(selectedHost = ServerEnvironment.PRODUCTION),
    )

    init {
        // onEach finishes handling one effect before it takes the next, and login suspends, so any
        // further effects wait until a running sign-in request completes.
        store.actions
            .onEach { effect ->
                when (effect) {
                    is Effect.NavigateHome -> {
                        appRouter.navigateHome()
                        // Runs only after home navigation has been requested, and starts the
                        // session with the flag false.
                        onLoginListener.initializeSession(false)
                    }

                    is Effect.NavigateToForgotUsername -> {
                        appRouter.navigateToTab(effect.title, effect.link)
                    }

                    is Effect.Login -> login(effect = effect)
                }
            }
            .launchIn(viewModelScope)
    }

    fun onEvent(event: LoginEvent) {
        store.dispatchEvent(event)
    }

    /**
     * StateFlow of [State], starts point of 'UI state observer'
     */
    val state: StateFlow<LoginUiState> get() = store.state

    /**
     * A failed signIn becomes an OnError event, so the reducer decides how the error is shown; on
     * success, OnLoggedIn is dispatched instead.
     */
    private suspend fun login(effect: Effect.Login) {
        runCatching {
            userService.signIn(username = effect.username, password = effect.password)
        }
            .onFailure { error ->
                store.dispatchEvent(LoginEvent.OnError(error))
            }
            .onSuccess {
                // A failure while dispatching OnLoggedIn is also reported as OnError, so the
                // exception does not escape onEach and end the effect collection.
                runCatching {
                    store.dispatchEvent(LoginEvent.OnLoggedIn)
                }
                    .onFailure { error ->
                        store.dispatchEvent(LoginEvent.OnError(error))
                    }
            }
    }

    sealed class LoginEvent {
        data class OnUsernameInput(val input: String) : LoginEvent()
        data class OnPasswordInput(val input: String) : LoginEvent()
        data object OnLoginClicked : LoginEvent()
        data object OnForgotLoginClicked : LoginEvent()
        data class OnError(val throwable: Throwable) : LoginEvent()
        data object OnLoggedIn : LoginEvent()
        data class OnSignInCredentialsReceived(val username: String, val password: String) : LoginEvent()
        data object OnCreateCredentialFinished : LoginEvent()
    }

    data class LoginUiState(
        val selectedHost: ServerEnvironment = ServerEnvironment.PRODUCTION,
        val username: String = "",
        val password: String = "",
        val progress: Boolean = false,
        val usernameError: StringResource? = null,
        val passwordError: StringResource? = null,
        val autoSignInAttempted: Boolean = false,
        val saveCredentialsPopup: Boolean = false,
    )

    sealed class Effect {
        data object NavigateHome : Effect()
        /**
         * The link and title are passed to navigateToTab with the title first; the title defaults
         * to the open_with string resource.
         */
        data class NavigateToForgotUsername(
            val link: String,
            val title: Int = R.string.open_with,
        ) : Effect()

        data class Login(val username: String, val password: String) : Effect()
    }
}
