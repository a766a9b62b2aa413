/*
 * Narrows a flow of onboarding states to its SigningUp states and drops every other state without
 * ending the flow.
 */
package com.cydario.onboarding.presentation.signup.avatar

import com.cydario.onboarding.model.OnboardingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the SigningUp states of the upstream flow.
private class SigningUpStateFlow(private val upstream: Flow<OnboardingState>) : Flow<OnboardingState.SigningUp> {
    override suspend fun collect(collector: FlowCollector<OnboardingState.SigningUp>) {
        upstream.collect(
            SigningUpStateCollector(downstream = collector),
        )
    }

    private class SigningUpStateCollector(
        private val downstream: FlowCollector<OnboardingState.SigningUp>,
    ) : FlowCollector<OnboardingState> {
        override suspend fun emit(value: OnboardingState) {
            // The is-check smart-casts value, so no explicit cast is needed. For example, a
            // non-SigningUp state, then a SigningUp state, then another non-SigningUp state yields
            // exactly one emission.
            if (value is OnboardingState.SigningUp) {
                downstream.emit(
                    value = value,
                )
            }
        }
    }
}

/**
 * The output type matches the receiver of signingUpAvatarFlow, so the two can be chained.
 */
internal fun Flow<OnboardingState>.signingUpStateFlow(): Flow<OnboardingState.SigningUp> = SigningUpStateFlow(this)
