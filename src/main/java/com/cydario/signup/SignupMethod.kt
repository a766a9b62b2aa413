/*
 * Names how a signup is performed, either with credentials or with an email and token, and maps
 * each kind to the matching AuthenticationMethod for analytics.
 */
package com.cydario.signup

import android.os.Parcelable

import com.cydario.analytics.event.signup.AuthenticationMethod

import kotlinx.parcelize.Parcelize

@Parcelize
sealed class SignupMethod : Parcelable {
    @Parcelize
    data object Credentials : SignupMethod()
    @Parcelize
    data class Token(val email: String, val token: String) : SignupMethod()

    fun toAnalyticsMethod(): AuthenticationMethod = when(this) {
        is Credentials -> AuthenticationMethod.PASSWORD
        is Token -> AuthenticationMethod.GOOGLE_SIGN_IN
    }
}
