/*
 * A fragment whose view is a Compose host that shows GuestLayoutPreview, passing the fragment
 * itself. The three navigators are lateinit injected fields. GuestLayoutPreview reads them off the
 * fragment, so injection must be complete before composition, or reading them throws.
 */
package com.cydario.onboarding.presentation.guest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydario.navigation.AppNavigator
import com.cydario.onboarding.navigation.OnboardingNavigator
import com.cydario.utils.navigation.ToolbarNavigator
import androidx.fragment.compose.content
import javax.inject.Inject

class GuestFragment : GuestInjectableFragmentThird() {

    @Inject
    lateinit var onboardingRouter: OnboardingNavigator

    @Inject
    lateinit var appRouter: AppNavigator

    @Inject
    lateinit var lessonsRouter: ToolbarNavigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        content {
            GuestLayoutPreview(this)
        }
}
