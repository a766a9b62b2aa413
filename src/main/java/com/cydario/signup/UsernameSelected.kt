/*
 * Parcelable record of signup choices holding every field of UserTypeSelected plus the username
 * and legal conditions; UserAvatarSelected repeats these fields and adds an avatar.
 */
package com.cydario.signup

import android.os.Parcelable

import com.cydario.api.model.LegalConditionsItem
import com.cydario.utils.analytics.AuthenticationSource
import com.cydario.utils.user.UserType

import kotlinx.parcelize.Parcelize

@Parcelize
data class UsernameSelected(
    val authenticationSource: AuthenticationSource,
    val signupMethod: SignupMethod,
    val userType: UserType,
    val username: String,
    val legalConditions: LegalConditionsItem,
) : Parcelable
