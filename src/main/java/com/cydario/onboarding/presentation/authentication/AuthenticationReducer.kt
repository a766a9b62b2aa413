/*
 * Turns each AuthenticationEvent, together with the current AuthenticationUiState, into the next
 * state and an optional NavigationEffect that the caller is left to carry out. Google sign-in
 * starts when OnCreate arrives on an Empty state, the received credentials are mapped by
 * CredentialResponseMapper into a password, token or error outcome, and a token login is
 * remembered in LoggingInWithToken so that a later server error can send the user to signup.
 * Failures are sorted by the code that ServerErrorExtractor reads from an HTTP error, with I/O
 * errors shown as a network problem and anything else as a generic, logged login error. Every
 * state's metadata is carried forward, at times with signInButtonVisible or selectedHost changed.
 */
package com.cydario.onboarding.presentation.authentication

import com.cydario.R
import com.cydario.api.ServerEnvironment
import com.cydario.api.internal.ServerErrorExtractor
import com.cydario.logging.Log2
import com.cydario.onboarding.model.CredentialResponseMapper
import com.cydario.onboarding.model.CredentialResult
import com.cydario.onboarding.model.SignupMethod
import com.cydario.onboarding.presentation.authentication.AuthenticationViewModel.AuthenticationEvent
import com.cydario.onboarding.presentation.authentication.AuthenticationViewModel.AuthenticationUiState
import com.cydario.onboarding.presentation.authentication.AuthenticationViewModel.NavigationEffect
import com.cydario.utils.noAction
import com.cydario.utils_ui.StringResource
import retrofit2.HttpException as HttpResponseException
import java.io.IOException

/**
 * Holds no state of its own besides its two collaborators; the state comes in on each call, so the
 * caller must keep the returned state and pass it back with the next event.
 */
internal class AuthenticationReducer(
    private val errorExtractor: ServerErrorExtractor,
    private val googleCredentialsParser: CredentialResponseMapper,
) {

    /**
     * Events that do not fit the current state mostly return that state unchanged through
     * noAction, so stray or repeated events do not restart work.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    fun reduce(
        currentState: AuthenticationUiState,
        event: AuthenticationEvent,
    ): Pair<AuthenticationUiState, NavigationEffect?> {
        return when (event) {
            is AuthenticationEvent.OnCreate -> {
                // Only the first OnCreate on an Empty state starts a Google sign-in request; in
                // any other state the event leaves everything as it is.
                if (currentState == AuthenticationUiState.Empty) {
                    AuthenticationUiState.GoogleSignInRequest(event.newMetadata).noAction()
                } else {
                    currentState.noAction()
                }
            }
            is AuthenticationEvent.OnContinueWithGoogleClicked -> {
                // Only acts from Idle; from Error, GoogleSignInRequest or LoggingInWithToken the
                // click is ignored.
                val nextState = if (currentState is AuthenticationUiState.Idle) {
                    AuthenticationUiState.GoogleSignInRequest(currentState.metadata)
                } else {
                    currentState
                }
                nextState.noAction()
            }
            is AuthenticationEvent.OnGoogleCredentialsReceived -> {
                val nextState: AuthenticationUiState
                val navigationEffect: NavigationEffect?
                if (currentState is AuthenticationUiState.GoogleSignInRequest) {
                    // Credentials are accepted only while a GoogleSignInRequest is pending, and
                    // every one of the three outcomes below shows the sign-in button again.
                    val newMetadata = currentState.metadata.copy(
                        signInButtonVisible = true,
                    )
                    when (val credentialResult = googleCredentialsParser.toResult(event.response)) {
                        is CredentialResult.Password -> {
                            // A saved password keeps the screen Idle and hands the username and
                            // password to the login screen through the effect.
                            nextState = AuthenticationUiState.Idle(
                                metadata = newMetadata,
                            )
                            navigationEffect = NavigationEffect.NavigateToLoginWithCredentials(
                                username = credentialResult.username,
                                password = credentialResult.password,
                            )
                        }
                        is CredentialResult.GoogleId -> {
                            // The email and token are kept in the state because an "inexistent"
                            // error later builds SignupMethod.Token from them.
                            nextState = AuthenticationUiState.LoggingInWithToken(
                                metadata = newMetadata,
                                email = credentialResult.email,
                                token = credentialResult.token,
                            )
                            navigationEffect = NavigationEffect.SignInTokenLogin(credentialResult.token)
                        }
                        is CredentialResult.Error -> {
                            // A mapping failure is logged with its exception and shown as the
                            // generic error_login message, with no navigation.
                            Log2.errorWithThrowable(
                                TAG,
                                credentialResult.exception,
                                "Error when logging using Google Credentials",
                            )
                            nextState = AuthenticationUiState.Error(
                                metadata = newMetadata,
                                message = StringResource.ofId(R.string.error_login),
                            )
                            navigationEffect = null
                        }
                    }
                } else {
                    nextState = currentState
                    navigationEffect = null
                }
                nextState to navigationEffect
            }
            // These four credential exceptions all go through idleState, which hides the sign-in
            // button, whereas OnSignInCancelled below shows it.
            AuthenticationEvent.OnProviderConfigurationException -> {
                idleState(currentState)
            }
            AuthenticationEvent.OnCredentialsUnsupportedException -> {
                idleState(currentState)
            }
            AuthenticationEvent.MissingCredentialsException -> {
                idleState(currentState)
            }
            AuthenticationEvent.OnUnknownCredentialException -> {
                idleState(currentState)
            }
            AuthenticationEvent.OnSignInCancelled -> {
                AuthenticationUiState.Idle(
                    metadata = currentState.metadata.copy(signInButtonVisible = true),
                ).noAction()
            }
            // This event and the two after it reset to Idle with the same metadata and return a
            // navigation effect instead of noAction.
            AuthenticationEvent.OnLoginClicked -> {
                AuthenticationUiState.Idle(metadata = currentState.metadata) to
                    NavigationEffect.NavigateToLogin
            }
            AuthenticationEvent.OnLoggedIn -> {
                AuthenticationUiState.Idle(currentState.metadata) to NavigationEffect.NavigateHome
            }
            AuthenticationEvent.OnSignupClicked -> {
                // Signup from this button uses SignupMethod.Credentials, while the token path
                // under OnError uses SignupMethod.Token.
                AuthenticationUiState.Idle(currentState.metadata) to
                    NavigationEffect.NavigateToSignup(
                        authenticationSource = currentState.metadata.authenticationSource,
                        signupMethod = SignupMethod.Credentials(
                            password = "",
                        ),
                    )
            }
            is AuthenticationEvent.OnError -> {
                when (val throwable = event.throwable) {
                    is HttpResponseException -> {
                        // The branches below are chosen by the code string that the extractor
                        // reads from the HTTP error.
                        val errorResponse = errorExtractor.toErrorResponse(throwable)
                        when {
                            // "inexistent" counts as a signup redirect only during a token login;
                            // in any other state the same code falls to the else branch and gives
                            // the logged generic error.
                            currentState is AuthenticationUiState.LoggingInWithToken &&
                                errorResponse.code == "inexistent" -> {
                                AuthenticationUiState.Idle(
                                    metadata = currentState.metadata,
                                ) to NavigationEffect.NavigateToSignup(
                                    authenticationSource = currentState.metadata.authenticationSource,
                                    signupMethod = SignupMethod.Token(
                                        currentState.email,
                                        currentState.token,
                                    ),
                                )
                            }
                            // An "expired" code asks the user to upgrade the app, whatever the
                            // current state.
                            errorResponse.code == "expired" -> {
                                errorState(
                                    R.string.upgrade_to_latest_app_version,
                                    currentState,
                                )
                            }
                            errorResponse.code == "account-disabled" -> {
                                errorState(
                                    R.string.account_disabled,
                                    currentState,
                                )
                            }
                            // The message always uses the production host, even when selectedHost
                            // points at another server, and unlike the generic error this case is
                            // not logged.
                            errorResponse.code == "limit-exceeded" -> {
                                AuthenticationUiState.Error(
                                    metadata = currentState.metadata,
                                    message = StringResource.ofIdWithArgs(
                                        R.string.reached_login_attempts_from_app_login_using_website,
                                        ServerEnvironment.PRODUCTION.host,
                                    ),
                                ).noAction()
                            }
                            else -> {
                                // The log call runs inside also, so the error pair is returned
                                // unchanged; only codes not matched above are logged here.
                                errorState(
                                    R.string.error_login,
                                    currentState,
                                ).also { _ ->
                                    Log2.errorWithThrowable(TAG, event.throwable, "Error when logging in")
                                }
                            }
                        }
                    }
                    is IOException -> {
                        // Network failures get their own message and are not logged.
                        errorState(
                            R.string.network_error_check_connection,
                            currentState,
                        )
                    }
                    else -> {
                        errorState(
                            R.string.error_login,
                            currentState,
                        ).also { _ ->
                            Log2.errorWithThrowable(TAG, event.throwable, "Error when logging in")
                        }
                    }
                }
            }
            // Closing the error dialog returns to Idle from any state, keeping the metadata.
            AuthenticationEvent.OnErrorDialogClosed -> {
                AuthenticationUiState.Idle(currentState.metadata).noAction()
            }
            is AuthenticationEvent.OnNewServerSelected -> {
                // Choosing the host already selected does nothing; a different host updates
                // metadata and asks for the host to be saved and the app restarted.
                if (currentState.metadata.selectedHost != event.host) {
                    val newMetadata = currentState.metadata.copy(
                        selectedHost = event.host,
                    )
                    val newState = when (currentState) {
                        // Empty is returned as it is, so its metadata does not take the new host,
                        // but the effect still carries it.
                        AuthenticationUiState.Empty -> AuthenticationUiState.Empty
                        is AuthenticationUiState.Idle -> AuthenticationUiState.Idle(metadata = newMetadata)
                        is AuthenticationUiState.Error -> currentState.copy(metadata = newMetadata)
                        is AuthenticationUiState.GoogleSignInRequest ->
                            AuthenticationUiState.GoogleSignInRequest(metadata = newMetadata)
                        is AuthenticationUiState.LoggingInWithToken -> currentState.copy(metadata = newMetadata)
                    }
                    newState to NavigationEffect.SaveHostAndRestartTheApp(event.host)
                } else {
                    currentState.noAction()
                }
            }
        }
    }

    /**
     * Shared by the four credential exception events: Idle with the sign-in button hidden and no
     * navigation.
     */
    private fun idleState(
        currentState: AuthenticationUiState,
    ): Pair<AuthenticationUiState, NavigationEffect?> {
        return AuthenticationUiState.Idle(
            metadata = currentState.metadata.copy(signInButtonVisible = false),
        ).noAction()
    }

    /**
     * Wraps a string resource id into an Error state that keeps the current metadata and has no
     * navigation.
     */
    private fun errorState(
        messageRes: Int,
        currentState: AuthenticationUiState,
    ): Pair<AuthenticationUiState, NavigationEffect?> {
        return AuthenticationUiState.Error(
            metadata = currentState.metadata,
            message = StringResource.ofId(messageRes),
        ).noAction()
    }

    companion object {

        /**
         * Tag passed to every Log2 call in reduce.
         */
        private const val TAG: String = "AuthenticationReducer"
    }
}
