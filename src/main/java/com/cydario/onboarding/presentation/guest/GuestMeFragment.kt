/*
 * Shows the guest Me screen as a Compose GuestMeSection inside a fragment. A sign-up tap sends the
 * ME_HOME screen to the injected onboarding navigator's trackEvent.
 */
package com.cydario.onboarding.presentation.guest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydario.onboarding.navigation.OnboardingNavigator
import com.cydario.utils.analytics.AnalyticsScreen
import androidx.fragment.compose.content
import javax.inject.Inject

class GuestMeFragment : GuestInjectableFragmentSecond() {

    /**
     * Set by injection and only read inside the click lambda.
     */
    @Inject
    lateinit var onboardingRouter: OnboardingNavigator

    /**
     * The callbacks read onboardingRouter only when tapped; reading the lateinit field before
     * injection throws UninitializedPropertyAccessException.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        content {
            // The sign-up callback only calls trackEvent; nothing else in this file starts
            // navigation.
            GuestMeSection(onSignUpClick = { onboardingRouter.trackEvent(AnalyticsScreen.ME_HOME) })
        }
}
