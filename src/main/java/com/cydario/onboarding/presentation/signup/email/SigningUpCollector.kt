/*
 * Forwards only SigningUp onboarding states to the view model as OnboardingStateReceived events.
 */
package com.cydario.onboarding.presentation.signup.email

import com.cydario.onboarding.model.OnboardingState

internal class SigningUpCollector(private val viewModel: SelectEmailViewModel) {
    suspend fun collect(state: OnboardingState) {
        if (state is OnboardingState.SigningUp) {
            // trySend does not suspend; if the channel cannot accept the event, it is dropped and
            // the result is ignored.
            viewModel.eventChannel.trySend(SelectEmailViewModel.Event.OnboardingStateReceived(state))
        }
    }
}
