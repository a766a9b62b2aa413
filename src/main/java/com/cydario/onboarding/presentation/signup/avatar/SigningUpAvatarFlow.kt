/*
 * Projects a flow of SigningUp onboarding states onto their avatar, emitting one value for each
 * upstream state.
 */
package com.cydario.onboarding.presentation.signup.avatar

import com.cydario.avatar.model.Avatar
import com.cydario.onboarding.model.OnboardingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each SigningUp state to its avatar.
private class SigningUpAvatarFlow(
    private val upstream: Flow<OnboardingState.SigningUp>,
) : Flow<Avatar?> {
    override suspend fun collect(collector: FlowCollector<Avatar?>) {
        upstream.collect(
            SigningUpAvatarCollector(downstream = collector),
        )
    }

    private class SigningUpAvatarCollector(
        private val downstream: FlowCollector<Avatar?>,
    ) : FlowCollector<OnboardingState.SigningUp> {
        override suspend fun emit(value: OnboardingState.SigningUp) {
            // A null avatar is forwarded as null. An avatar equal to the previous one is forwarded
            // again, because nothing here removes repeats.
            downstream.emit(
                value = value.avatar,
            )
        }
    }
}

/**
 * The output type Flow<Avatar?> matches the receiver of avatarResultFlow, so the two can be
 * chained.
 */
internal fun Flow<OnboardingState.SigningUp>.signingUpAvatarFlow(): Flow<Avatar?> = SigningUpAvatarFlow(this)
