/*
 * Holds the onboarding context shared by signup events and converts it into an analytics property
 * map. It is Parcelable, so it can travel between Android components through bundles or intents.
 */
package com.cydario.analytics.event.onboarding

import android.os.Parcelable
import com.cydario.utils.analytics.AnalyticsScreen
import com.cydario.utils.user.BasicAvatar
import com.cydario.utils.user.UserType
import kotlinx.parcelize.Parcelize

@Parcelize
data class SignupAmplitudeData(
    val authenticationSource: AnalyticsScreen,
    val authenticationMethod: SignupMethod2,
    val userType: UserType? = null,
    val avatar: BasicAvatar? = null,
) : Parcelable {

    val properties: Map<String, Any>
        get() = buildMap<String, Any> {
            // Source and method are always present, so every signup event carries them.
            put("authenticationSource", authenticationSource.source)
            put("authenticationMethod", authenticationMethod.method)
            // userType and avatar add keys only when they are set, and the avatar's keys come from
            // its own toMap.
            userType?.let { put("userType", it.type) }
            avatar?.let {
                putAll(avatar.toMap())
            }
        }
}
