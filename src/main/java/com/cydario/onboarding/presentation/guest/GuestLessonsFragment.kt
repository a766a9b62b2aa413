/*
 * Hosts the guest learn tab in a fragment, rendering GuestLessonsSection as Compose content and
 * connecting its two callbacks to the injected routers. The learn-to-play button gets
 * NavigateToLearnToPlayAction built on lessonsRouter. The sign-up button's callback only records
 * AnalyticsScreen.LESSONS_HOME through onboardingRouter.
 */
package com.cydario.onboarding.presentation.guest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.compose.content
import com.cydario.onboarding.navigation.OnboardingNavigator
import com.cydario.utils.analytics.AnalyticsScreen
import com.cydario.utils.navigation.ToolbarNavigator
import javax.inject.Inject

class GuestLessonsFragment : GuestInjectableFragment() {

    @Inject
    lateinit var onboardingRouter: OnboardingNavigator

    @Inject
    lateinit var lessonsRouter: ToolbarNavigator

    /**
     * Both routers are lateinit, so they must be injected before the content composes, because
     * reading an uninitialised one throws.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content { LessonsScreenContent() }

    @Composable
    private fun LessonsScreenContent() {
        GuestLessonsSection(
            navigateToLearnToPlay = NavigateToLearnToPlayAction(lessonsRouter),
            navigateToLessonsHome = { onboardingRouter.trackEvent(AnalyticsScreen.LESSONS_HOME) },
        )
    }
}
