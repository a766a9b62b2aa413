/*
 * Wraps an AuthenticationViewModel as a plain function value, so that calling it with an event
 * passes that event on to the view model's dispatch.
 */
package com.cydario.onboarding.presentation.authentication

import com.cydario.onboarding.presentation.authentication.AuthenticationViewModel.AuthenticationEvent

private class AuthenticationEventDispatchReference(private val receiver: AuthenticationViewModel) :
    (AuthenticationEvent) -> Unit {
    override fun invoke(p0: AuthenticationEvent) {
        receiver.dispatch(p0)
    }
}
