/*
 * Computes the login screen's next state, plus at most one effect, from the current state and a
 * single event, building new states by copy. Input events store trimmed text and clear both field
 * errors. A click validates the fields and, if they pass, sets progress and emits a Login effect
 * with the credentials. The outcome arrives as OnLoggedIn or OnError, both of which clear
 * progress. The autoSignInAttempted flag, set by the first received credentials, blocks later
 * automatic attempts and decides whether success goes home at once or first offers to save
 * credentials.
 */
package com.cydario.onboarding.presentation.authentication

import com.cydario.R
import com.cydario.api.ServerEnvironment
import com.cydario.api.internal.ServerErrorExtractor
import com.cydario.logging.Log2
import com.cydario.utils.noAction
import com.cydario.utils_ui.StringResource
import retrofit2.HttpException as HttpResponseException
import java.io.IOException

/**
 * Reducer for the [LoginViewModel].
 *
 * Provides the logic for processing the [LoginViewModel.LoginEvent] for changing the [LoginViewModel.LoginUiState] of the login screen.
 * In some cases also communicates with [LoginViewModel.Effect] to perform side effects from applying the reducer.
 */
class LoginReducer(private val errorExtractor: ServerErrorExtractor) {

    /**
     * Accepts any characters, whitespace included, and matches() requires the whole password to
     * fit, so only length decides: 5 characters fail, 6 to 30 pass, 31 fail.
     */
    private val passwordRegex = Regex("[\\s\\S]{6,30}")

    /**
     * Returns the new state paired with an optional effect for the caller to perform; branches
     * that only change state go through noAction.
     */
    fun reduce(
        currentState: LoginViewModel.LoginUiState,
        event: LoginViewModel.LoginEvent,
    ): Pair<LoginViewModel.LoginUiState, LoginViewModel.Effect?> {
        return when (event) {
            is LoginViewModel.LoginEvent.OnSignInCredentialsReceived -> {
                // Auto sign-in only if not already attempted.
                if (!currentState.autoSignInAttempted) {
                    // Received credentials are stored as given, not trimmed, and progress is shown
                    // while the Login effect below runs.
                    val newState = currentState.copy(
                        username = event.username,
                        password = event.password,
                        progress = true,
                        autoSignInAttempted = true,
                    )
                    newState to LoginViewModel.Effect.Login(event.username, event.password)
                } else {
                    currentState.noAction()
                }
            }
            is LoginViewModel.LoginEvent.OnUsernameInput -> {
                // Compares the raw input with the stored, trimmed value, so typing "bob " when
                // "bob" is stored still takes this branch, stores "bob" again and clears both
                // errors.
                if (event.input != currentState.username) {
                    // Any edit clears both field errors, including one that OnError placed under
                    // the password field.
                    currentState.copy(
                        username = event.input.trim(),
                        usernameError = null,
                        passwordError = null,
                    )
                } else {
                    currentState
                }.noAction()
            }
            is LoginViewModel.LoginEvent.OnPasswordInput -> {
                // Same rule as the username, so leading or trailing spaces typed in a password are
                // dropped before validation and login.
                if (event.input != currentState.password) {
                    currentState.copy(
                        password = event.input.trim(),
                        usernameError = null,
                        passwordError = null,
                    )
                } else {
                    currentState
                }.noAction()
            }
            LoginViewModel.LoginEvent.OnLoginClicked -> {
                // Checks run in order and stop at the first failure, so at most one error is set;
                // a username of only spaces was already trimmed to empty and fails here.
                when {
                    currentState.username.isEmpty() -> {
                        currentState.copy(
                            usernameError = StringResource.ofId(R.string.can_not_be_empty),
                        ).noAction()
                    }
                    !passwordRegex.matches(currentState.password) -> {
                        currentState.copy(
                            passwordError = StringResource.ofId(R.string.validatePassword),
                        ).noAction()
                    }
                    else -> {
                        // Only here, with both checks passed, is a Login effect emitted, using the
                        // stored trimmed values.
                        currentState.copy(progress = true) to
                            LoginViewModel.Effect.Login(
                                username = currentState.username,
                                password = currentState.password,
                            )
                    }
                }
            }
            is LoginViewModel.LoginEvent.OnLoggedIn -> {
                // An auto sign-in goes home at once; a typed login first offers to save the
                // credentials, and home comes after OnCreateCredentialFinished.
                if (currentState.autoSignInAttempted) {
                    currentState.copy(progress = false) to
                            LoginViewModel.Effect.NavigateHome
                } else {
                    // saveCredentialsPopup stays true until OnCreateCredentialFinished resets it.
                    currentState.copy(progress = false, saveCredentialsPopup = true).noAction()
                }
            }
            LoginViewModel.LoginEvent.OnCreateCredentialFinished -> {
                // The save offer has ended, so it is not started again.
                currentState.copy(saveCredentialsPopup = false) to
                LoginViewModel.Effect.NavigateHome
            }
            LoginViewModel.LoginEvent.OnForgotLoginClicked -> {
                // The state is left unchanged; the link is the selected host's base URL with
                // "/forgot-password" appended as is.
                currentState to LoginViewModel.Effect.NavigateToForgotUsername(
                    currentState.selectedHost.baseUrl + "/forgot-password"
                )
            }
            is LoginViewModel.LoginEvent.OnError -> {
                // Only the HTTP branch inspects the server's error body; an IOException gets the
                // network message and any other throwable falls back to the generic login error.
                val error = when (val throwable = event.throwable) {
                    is HttpResponseException -> {
                        val response = errorExtractor.toErrorResponse(throwable)
                        when {
                            // Codes are tried in this order, so a response with code "expired"
                            // wins even if its parameter is "password".
                            response.code == "expired" ->
                                StringResource.ofId(R.string.upgrade_to_latest_app_version)
                            response.code == "account-disabled" ->
                                StringResource.ofId(R.string.account_disabled)
                            // Either a "404" code or an error naming the password parameter is
                            // reported as wrong username or password.
                            response.code == "404" || response.parameter == "password" ->
                                StringResource.ofId(R.string.invalid_username_or_password)
                            // The production host is passed as the format argument whichever host
                            // is currently selected.
                            response.code == "limit-exceeded" ->
                                StringResource.ofIdWithArgs(
                                    R.string.reached_login_attempts_from_app_login_using_website,
                                    ServerEnvironment.PRODUCTION.host,
                                )
                            else -> {
                                // Unrecognised codes are logged with the throwable, as are errors
                                // that are neither HTTP nor IO below.
                                val error = StringResource.ofId(R.string.error_login)
                                Log2.errorWithThrowable("LoginReducer", throwable, "Error when logging in")
                                error
                            }

                        }
                    }
                    is IOException -> {
                        StringResource.ofId(R.string.network_error_check_connection)
                    }
                    else -> {
                        val error = StringResource.ofId(R.string.error_login)
                        Log2.errorWithThrowable("LoginReducer", throwable, "Error when logging in")
                        error
                    }
                }
                // Every error, even a network failure or a disabled account, is shown under the
                // password field, and progress is cleared so login can be tried again.
                currentState.copy(
                    progress = false,
                    passwordError = error,
                ).noAction()
            }
        }
    }
}
