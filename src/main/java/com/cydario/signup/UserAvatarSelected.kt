/*
 * Parcelable record of signup choices after the avatar step: it repeats every field of
 * UsernameSelected and adds the selected avatar, so it can be passed on as one object.
 */
package com.cydario.signup

import android.os.Parcelable

import com.cydario.api.model.LegalConditionsItem
import com.cydario.utils.analytics.AuthenticationSource
import com.cydario.utils.user.AvatarItem
import com.cydario.utils.user.UserType

import kotlinx.parcelize.Parcelize

@Parcelize
data class UserAvatarSelected(
    val authenticationSource: AuthenticationSource,
    val signupMethod: SignupMethod,
    val userType: UserType,
    val username: String,
    val legalConditions: LegalConditionsItem,
    val avatar: AvatarItem,
) : Parcelable
