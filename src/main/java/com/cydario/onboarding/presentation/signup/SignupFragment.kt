/*
 * Hosts the signup role screen in a Compose view. The fragment's arguments must hold a
 * SignupTrackingData under "signupStarted"; every read fetches it again from the bundle and throws
 * if it is absent. On first creation it sends a signup-start analytics event. Choosing a role
 * sends a role-selected event, records the signup start and the user type in OnboardingStorage,
 * then opens avatar selection.
 */
package com.cydario.onboarding.presentation.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.fragment.compose.content
import androidx.core.os.BundleCompat
import com.cydario.analytics.event.onboarding.SignupAmplitudeData
import com.cydario.analytics.event.onboarding.SignupRoleSelectedEvent
import com.cydario.analytics.event.onboarding.SignupStartEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.onboarding.model.OnboardingStorage
import com.cydario.onboarding.model.SignupTrackingData
import com.cydario.onboarding.navigation.OnboardingNavigator
import com.cydario.play.RandomAvatarPicker
import com.cydario.utils.user.UserType
import javax.inject.Inject

class SignupFragment : SignupHiltFragment() {

    @Inject
    lateinit var playIconProvider: RandomAvatarPicker

    @Inject
    lateinit var amplitudeTracker: AmplitudeTracker

    @Inject
    lateinit var onboardingRouter: OnboardingNavigator

    @Inject
    lateinit var onboardingStorage: OnboardingStorage

    /**
     * Called by the screen with the tapped type. The analytics event carries the type, while
     * startSignUp gets only source and method, so the type is stored by the separate setUserType
     * call before navigation.
     */
    fun onUserTypeSelected(type: UserType) {
        amplitudeTracker.trackEvent(
            SignupRoleSelectedEvent(
                SignupAmplitudeData(
                    getSignupTrackingData().authenticationSource,
                    getSignupTrackingData().signupMethod.toAnalyticsEvent(),
                    type
                )
            )
        )
        onboardingStorage.startSignUp(
            getSignupTrackingData().authenticationSource,
            getSignupTrackingData().signupMethod
        )
        onboardingStorage.setUserType(type)
        onboardingRouter.openAvatarSelection()
    }

    private fun getSignupTrackingData(): SignupTrackingData {
        val requireArguments = requireArguments()
        // requireArguments throws IllegalStateException when the fragment has no arguments, and
        // the !! throws when the bundle lacks this key or holds another type.
        val parcelable = BundleCompat.getParcelable(requireArguments, SIGNUP_STARTED_KEY, SignupTrackingData::class.java)
        return parcelable!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is null only on a fresh creation, so the start event is not sent
        // again after a configuration change or a state restore. onSaveInstanceState always writes
        // a flag, so the bundle is non-null on those recreations.
        if (savedInstanceState == null) {
            amplitudeTracker.trackEvent(
                SignupStartEvent(
                    SignupAmplitudeData(
                        getSignupTrackingData().authenticationSource,
                        getSignupTrackingData().signupMethod.toAnalyticsEvent()
                    )
                )
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return content {
            // One avatar picture per screen instance; it survives recreation.
            val avatarRes = rememberSaveable { playIconProvider.nextAvatarResId() }
            // Back is routed through the activity's OnBackPressedDispatcher, so any registered
            // back callbacks run. Role taps go to onUserTypeSelected.
            SignupScreen(avatarRes, { requireActivity().onBackPressedDispatcher.onBackPressed() }, ::onUserTypeSelected)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writing this flag ensures the saved state is non-null on recreation, which the check in
        // onCreate relies on; the value itself is never read here.
        outState.putBoolean(SCREEN_CREATED_KEY, true)
    }

    companion object {
        private const val SCREEN_CREATED_KEY = "SCREEN_CREATED"
        private const val SIGNUP_STARTED_KEY = "signupStarted"
    }
}
