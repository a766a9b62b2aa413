/*
 * Builds analytics data from an in-progress sign-up; a missing user type or avatar stays null.
 */
package com.cydario.onboarding.model

import com.cydario.analytics.event.onboarding.SignupAmplitudeData
import com.cydario.avatar.model.toBasicAvatar

internal fun OnboardingState.SigningUp.toAmplitudeData(): SignupAmplitudeData = SignupAmplitudeData(
    authenticationSource = authenticationSource,
    authenticationMethod = signupMethod.toAnalyticsEvent(),
    userType = userType,
    avatar = avatar?.toBasicAvatar(),
)
