/*
 * Runs an authentication screen by passing UI events into a StateStore whose AuthenticationReducer
 * produces the UI state and one-off navigation effects. The screen reads state through getState,
 * sends events through dispatch, and beginAuthentication sends the OnCreate event with build and
 * source metadata. Effects are collected from construction onward and turned into router calls, a
 * session start, a saved API host, or a Google token sign-in. The sign-in result goes back into
 * the same store as OnLoggedIn or OnError, so every outcome passes through the reducer.
 */
package com.cydario.onboarding.presentation.authentication

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydario.api.ServerEnvironment
import com.cydario.api.v1.AuthRepository
import com.cydario.internal.preferences.ApiHostStore
import com.cydario.login.SessionInitializer
import com.cydario.navigation.AppNavigator
import com.cydario.onboarding.model.SignupMethod
import com.cydario.onboarding.navigation.OnboardingNavigator
import com.cydario.utils.StateStore
import com.cydario.utils.analytics.AnalyticsScreen
import com.cydario.utils.interfaces.BuildInfo
import com.cydario.utils_ui.StringResource
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.credentials.GetCredentialResponse

class AuthenticationViewModel internal constructor(
    stateReducer: AuthenticationReducer,
    private val apiStore: ApiHostStore,
    private val router: OnboardingNavigator,
    private val appRouter: AppNavigator,
    private val userService: AuthRepository,
    private val buildConfigProvider: BuildInfo,
    private val onLoginListener: SessionInitializer,
) : ViewModel() {

    /**
     * Both state and effects come from this store, and its reducer is a reference to
     * stateReducer.reduce. Running in viewModelScope ties its work to this view model's lifetime.
     */
    private val store: StateStore<AuthenticationUiState, AuthenticationEvent, NavigationEffect> =
        StateStore(
            logTag = "AuthenticationViewModel",
            scope = viewModelScope,
            initialState = AuthenticationUiState.Empty,
            reducer = stateReducer::reduce,
        )

    /**
     * Effect collection starts in init, so effects are handled as soon as the view model exists.
     * It is cancelled together with viewModelScope.
     */
    init {
        // Handle one-off navigation effects emitted by the store
        store.actions
            .onEach { effect ->
                when (effect) {
                    // A successful login is handled by starting the session here, not through the
                    // onboarding router.
                    NavigationEffect.NavigateHome -> onLoginListener.initializeSession(false)
                    NavigationEffect.NavigateToLogin -> router.openLogin()
                    is NavigationEffect.NavigateToLoginWithCredentials ->
                        router.loginWithCredentials(effect.username, effect.password)
                    is NavigationEffect.NavigateToSignup ->
                        router.openUserTypeSignup(effect.authenticationSource, effect.signupMethod)
                    is NavigationEffect.SaveHostAndRestartTheApp -> saveHostAndRestart(effect)
                    is NavigationEffect.SignInTokenLogin -> performLogin(effect)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * All reducer input from the screen comes through here or through beginAuthentication.
     */
    fun dispatch(event: AuthenticationEvent) {
        store.dispatchEvent(event = event)
    }

    fun getState(): StateFlow<AuthenticationUiState> {
        return store.state
    }

    /**
     * selectedHost is always PRODUCTION in this event, even in debug builds. The host saved in
     * ApiHostStore is not read here.
     */
    fun beginAuthentication(authenticationSource: AnalyticsScreen) {
        store.dispatchEvent(
            event = AuthenticationEvent.OnCreate(
                Metadata(
                    debugBuild = buildConfigProvider.isDebug,
                    selectedHost =
                       ServerEnvironment.PRODUCTION,
                    authenticationSource = authenticationSource,
                ),
            ),
        )
    }

    /**
     * This runs inside the suspending onEach, so no later effect is handled until the sign-in call
     * returns or throws. Any throwable becomes an OnError event instead of escaping the collector.
     */
    private suspend fun performLogin(token: NavigationEffect.SignInTokenLogin) {
        try {
            userService.signInWithGoogle(token.token)
            store.dispatchEvent(AuthenticationEvent.OnLoggedIn)

        } catch (e: Throwable) {
            store.dispatchEvent(AuthenticationEvent.OnError(e))
        }
    }

    /**
     * The host is saved before the back stack is cleared.
     */
    private fun saveHostAndRestart(effect: NavigationEffect.SaveHostAndRestartTheApp) {
        apiStore.saveHost(effect.host)
        appRouter.clearBackStack()
    }

    /**
     * Carried inside every UI state so the reducer can keep build, host and source details across
     * state changes.
     */
    data class Metadata(
        val debugBuild: Boolean = false,
        val selectedHost: ServerEnvironment = ServerEnvironment.PRODUCTION,
        val authenticationSource: AnalyticsScreen = AnalyticsScreen.HOME,
        val signInButtonVisible: Boolean = false,
    )

    sealed class AuthenticationUiState {
        /**
         * Subclasses that take metadata override this default. Empty keeps Metadata(): not a debug
         * build, PRODUCTION host, HOME source, sign-in button hidden.
         */
        open val metadata: Metadata = Metadata()
        /**
         * Initial state of the store, before any OnCreate event.
         */
        data object Empty : AuthenticationUiState()
        data class Idle(override val metadata: Metadata) : AuthenticationUiState()
        data class LoggingInWithToken(
            override val metadata: Metadata,
            val email: String,
            val token: String,
        ) : AuthenticationUiState()

        /**
         * UI state used while a Google credential request is expected.
         */
        data class GoogleSignInRequest(override val metadata: Metadata) : AuthenticationUiState()
        /**
         * message is a StringResource, so the text is resolved by the UI and not stored as a plain
         * string.
         */
        data class Error(override val metadata: Metadata, val message: StringResource) :
            AuthenticationUiState()
    }

    sealed class AuthenticationEvent {
        data class OnCreate(val newMetadata: Metadata) : AuthenticationEvent()
        data object OnSignInCancelled : AuthenticationEvent()
        data object OnUnknownCredentialException : AuthenticationEvent()
        data object OnCredentialsUnsupportedException : AuthenticationEvent()
        data object OnProviderConfigurationException : AuthenticationEvent()
        /**
         * Wraps the androidx.credentials response obtained by the screen.
         */
        data class OnGoogleCredentialsReceived(val response: GetCredentialResponse) : AuthenticationEvent()
        /**
         * Sent by performLogin when the sign-in call throws.
         */
        data class OnError(val throwable: Throwable) : AuthenticationEvent()
        data object MissingCredentialsException : AuthenticationEvent()
        data object OnLoginClicked : AuthenticationEvent()
        data object OnLoggedIn : AuthenticationEvent()
        data object OnContinueWithGoogleClicked : AuthenticationEvent()
        data object OnErrorDialogClosed : AuthenticationEvent()
        data class OnNewServerSelected(val host: ServerEnvironment) : AuthenticationEvent()
        data object OnSignupClicked : AuthenticationEvent()
    }

    /**
     * Each subtype is handled by one branch of the when in init.
     */
    sealed class NavigationEffect {
        data object NavigateHome : NavigationEffect()
        data class NavigateToSignup(
            val authenticationSource: AnalyticsScreen,
            val signupMethod: SignupMethod,
        ) : NavigationEffect()

        data object NavigateToLogin : NavigationEffect()
        data class NavigateToLoginWithCredentials(val username: String, val password: String) :
            NavigationEffect()

        /**
         * Handled by saveHostAndRestart.
         */
        data class SaveHostAndRestartTheApp(val host: ServerEnvironment) : NavigationEffect()
        /**
         * The token is passed unchanged to signInWithGoogle by performLogin.
         */
        data class SignInTokenLogin(val token: String) : NavigationEffect()
    }
}
