package com.cydario.onboarding.presentation.guest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydario.onboarding.navigation.OnboardingNavigator
import composefragment.ComposeFragmentHelper
import javax.inject.Inject

class GuestPuzzlesFragment : GuestPuzzlesInjectableFragment() {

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
        ComposeFragmentHelper.create(
            this,
            composeContent = {
                GuestPuzzlesIllustration(
                    onPlayClick = { onboardingRouter.navigateFromGuestToLogin() },
                    onSignUpClick = { onboardingRouter.navigateFromGuestToSignUp() },
                )
            },
        )
}
