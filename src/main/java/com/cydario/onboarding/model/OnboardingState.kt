/*
 * Models onboarding as a closed set of states: an empty start, a sign-up in progress with mostly
 * optional fields, and a finished sign-up whose fields are all required. The `@JsonClass` marks
 * let Moshi build a JSON adapter for each state.
 */
package com.cydario.onboarding.model

import com.cydario.analytics.event.onboarding.SignupMethod2
import com.cydario.api.model.LegalConditionsItem
import com.cydario.avatar.model.Avatar
import com.cydario.utils.analytics.AnalyticsScreen
import com.cydario.utils.user.UserType
import com.squareup.moshi.JsonClass

sealed class OnboardingState {

    /**
     * A Kotlin data class needs at least one constructor parameter, so this state carries a single
     * string that defaults to empty.
     */
    @JsonClass(generateAdapter = true)
    data class Empty(
        val empty: String = "",
    ) : OnboardingState()

    /**
     * Only `authenticationSource` and `signupMethod` must be given. Every other field defaults to
     * null or an empty list.
     */
    @JsonClass(generateAdapter = true)
    data class SigningUp(
        val authenticationSource: AnalyticsScreen,

        val signupMethod: SignupMethod,
        val userType: UserType? = null,

        val avatar: Avatar? = null,
        val usernames: List<String> = emptyList(),
        val selectedUsername: String? = null,
        val legalConditions: LegalConditionsItem? = null,
        val password: String? = null,
        val email: String? = null,
        val optInStatus: Boolean? = null,
    ) : OnboardingState()

    /**
     * No field here is nullable or has a default, so its adapter rejects JSON that lacks any of
     * the four keys.
     */
    @JsonClass(generateAdapter = true)
    data class SignUpFinished(
        val authenticationSource: AnalyticsScreen,
        val authenticationMethod: SignupMethod2,
        val userType: UserType,

        val avatar: Avatar,
    ) : OnboardingState()
}
