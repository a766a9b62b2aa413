/*
 * Shows the onboarding question as Compose content and passes each answer to an OnboardingCallback
 * of kind 0. That callback reads the four injected fields for tracking and navigation, so they
 * must be injected before an answer arrives.
 */
package com.cydario.onboarding.presentation

import androidx.fragment.compose.content
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.onboarding.model.OnboardingStorage
import com.cydario.utils.navigation.Navigator
import com.cydario.utils.navigation.ToolbarNavigator
import javax.inject.Inject

class OnboardingFragment : OnboardingBaseFragment() {

    @Inject
    lateinit var botsRouter: Navigator

    @Inject
    lateinit var lessonsRouter: ToolbarNavigator

    @Inject
    lateinit var onboardingStorage: OnboardingStorage

    @Inject
    lateinit var amplitudeTracker: AmplitudeTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        // Each answer builds a new callback bound to this fragment. An answer of true navigates to
        // the bots tab, and false shows the lessons toolbar.
        ConfirmationScreen(
            onResult = { choice -> OnboardingCallback(0, this@OnboardingFragment).invoke(choice) },
        )
    }
}
