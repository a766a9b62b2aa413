/*
 * Models how a user signs up as a closed set of two cases. Each case is Parcelable and has its own
 * JSON adapter, and each maps to an analytics value.
 */
package com.cydario.onboarding.model

import android.os.Parcelable
import com.cydario.analytics.event.onboarding.SignupMethod2
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Suppress("MemberVisibilityCanBePrivate")
sealed class SignupMethod : Parcelable {
    /**
     * Password signup credentials (without email)
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Credentials(val password: String) : SignupMethod()

    /**
     * Google sign-in signup with email and token
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Token(val email: String, val token: String) : SignupMethod()

    /**
     * The when needs no else branch because the class is sealed, so adding a subclass fails to
     * compile here until that subclass is mapped.
     */
    fun toAnalyticsEvent() = when (this) {
        is Credentials -> SignupMethod2.PASSWORD
        is Token -> SignupMethod2.GOOGLE_SIGN_IN
    }
}
