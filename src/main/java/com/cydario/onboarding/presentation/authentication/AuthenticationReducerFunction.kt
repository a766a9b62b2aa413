/*
 * Wraps an AuthenticationReducer so its reduce can be called as a plain function of state and
 * event.
 */
package com.cydario.onboarding.presentation.authentication

internal class AuthenticationReducerFunction(private val receiver: AuthenticationReducer) {
    operator fun invoke(
        state: AuthenticationViewModel.AuthenticationUiState,
        event: AuthenticationViewModel.AuthenticationEvent
    ) = this.receiver.reduce(state, event)
}
