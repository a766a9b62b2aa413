/*
 * Adds default navigation actions to AnalyticsNavigator, each building a fragment, optionally
 * storing arguments in its bundle, and handing it to addFragment with a string tag. Signup screens
 * are opened one step per call, and the interface keeps no state of its own, so the order of steps
 * is left to callers. Two overrides replace AnalyticsNavigator members with onboarding screens.
 */
package com.cydario.onboarding.navigation

import com.cydario.onboarding.model.SignupMethod
import com.cydario.onboarding.model.SignupTrackingData
import com.cydario.onboarding.presentation.authentication.AuthenticationFragment
import com.cydario.onboarding.presentation.authentication.LoginFragment
import com.cydario.onboarding.presentation.OnboardingFragment
import com.cydario.onboarding.presentation.signup.SignupFragment
import com.cydario.onboarding.presentation.signup.avatar.SelectAvatarFragment
import com.cydario.onboarding.presentation.signup.email.SelectEmailFragment
import com.cydario.onboarding.presentation.signup.password.PasswordFragment
import com.cydario.onboarding.presentation.signup.username.SelectUsernameFragment
import com.cydario.utils.analytics.AnalyticsScreen
import com.cydario.utils.navigation.AnalyticsNavigator
import com.cydario.utils.applyFragmentBundle

interface OnboardingNavigator : AnalyticsNavigator {

    override fun openSettings() {
        addFragment(OnboardingFragment(), "HowToPlayFragment")
    }

    // region Authentication

    fun openLogin() {
        addFragment(LoginFragment(), "LoginWithCredentialsFragment")
    }

    /**
     * The source screen and signup method travel together as one parcelable under "signupStarted".
     */
    fun openUserTypeSignup(authenticationSource: AnalyticsScreen, signupMethod: SignupMethod) {
        val data = SignupTrackingData(authenticationSource, signupMethod)
        val fragment = SignupFragment()
        fragment.applyFragmentBundle { putParcelable("signupStarted", data) }
        addFragment(fragment, "UserTypeSignupFragment")
    }

    fun openUsernameSignup() {
        addFragment(SelectUsernameFragment(), "SelectUsernameFragment")
    }

    fun openPasswordSignup() {
        addFragment(PasswordFragment(), "SelectPasswordFragment")
    }

    fun openEmailSignup() {
        addFragment(SelectEmailFragment(), "SelectEmailFragment")
    }

    fun openAvatarSelection() {
        addFragment(SelectAvatarFragment(), "SelectAvatarFragment")
    }

    /**
     * Opens the same fragment under the same tag as openLogin, but with "username" and "password"
     * string arguments in its bundle.
     */
    fun loginWithCredentials(username: String, password: String) {
        val fragment = LoginFragment()
        fragment.applyFragmentBundle {
            putString("username", username)
            putString("password", password)
        }
        addFragment(fragment, "LoginWithCredentialsFragment")
    }

    // endregion

    override fun trackEvent(source: AnalyticsScreen) {
        val fragment = AuthenticationFragment()
        fragment.applyFragmentBundle { putString("authenticationSource", source.source) }
        addFragment(fragment, "AuthenticationFragment")
    }
}
