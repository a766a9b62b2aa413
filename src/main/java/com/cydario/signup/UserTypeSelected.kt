/*
 * Parcelable record of the signup source, signup method and selected user type, the fields that
 * UsernameSelected and UserAvatarSelected extend.
 */
package com.cydario.signup

import android.os.Parcelable

import com.cydario.utils.analytics.AuthenticationSource
import com.cydario.utils.user.UserType

import kotlinx.parcelize.Parcelize

@Parcelize
data class UserTypeSelected(
    val authenticationSource: AuthenticationSource,
    val signupMethod: SignupMethod,
    val userType: UserType,
) : Parcelable
