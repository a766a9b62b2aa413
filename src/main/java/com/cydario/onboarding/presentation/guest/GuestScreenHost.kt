/*
 * Connects GuestFragment to GuestLayout by turning its injected navigators into three click
 * callbacks. Each callback is remembered and keyed on what it uses, so recomposition reuses the
 * same instance until that key changes.
 */
package com.cydario.onboarding.presentation.guest

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.cydario.utils.analytics.AnalyticsScreen

@Composable
fun GuestLayoutPreview(fragment: GuestFragment) {
    val onLearnToPlayClick = remember(fragment.lessonsRouter) { NavigateToLearnToPlayAction(fragment.lessonsRouter) }
    val onPassAndPlayClick = remember(fragment.appRouter) { NavigateToPassAndPlayAction(fragment.appRouter) }
    // Sign-up only records an analytics event for the HOME screen through onboardingRouter.
    val onSignUpClick = remember(fragment) { { fragment.onboardingRouter.trackEvent(AnalyticsScreen.HOME) } }
    GuestLayout(
        onLearnToPlayClick = onLearnToPlayClick,
        onPassAndPlayClick = onPassAndPlayClick,
        onSignUpClick = onSignUpClick,
    )
}
