package com.cydario.onboarding.presentation.authentication

/**
 * Wraps the reducer as a callable (state, event) function for callers.
 */
class AuthenticationReducerFunction(private val receiver: AuthenticationReducer) {
    operator fun invoke(
        state: AuthenticationViewModel.AuthenticationState,
        event: AuthenticationViewModel.AuthenticationEvent
    ) = this.receiver.reduce(state, event)
}
