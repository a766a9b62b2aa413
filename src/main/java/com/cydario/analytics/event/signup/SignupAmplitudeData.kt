/*
 * Holds the attributes reported for a signup event, turns them into a string property map through
 * toAmplitudeProperties, and carries them between Android components through hand-written Parcel
 * code. writeToParcel and createFromParcel must write and read the same fields in the same order,
 * because a Parcel stores no field names.
 */
package com.cydario.analytics.event.signup

import android.os.Parcel
import android.os.Parcelable

import com.cydario.utils.analytics.AuthenticationSource
import com.cydario.utils.user.UserType

data class SignupAmplitudeData(
    private val authenticationSource: AuthenticationSource,
    private val authenticationMethod: AuthenticationMethod,
    private val userType: UserType? = null,
    private val avatarFileName: String? = null,
    private val avatarLevelType: String = "basic",
) : Parcelable {

    /**
     * Source and method are always present; for example, with no userType and no avatarFileName
     * the map holds exactly these two entries.
     */
    fun toAmplitudeProperties(): Map<String, String> = buildMap {
        put("authenticationSource", authenticationSource.source)
        put("authenticationMethod", authenticationMethod.method)
        if (userType != null) {
            put("userType", userType.type)
        }
        // The avatar level type is only reported together with an avatar file name
        if (avatarFileName != null) {
            put("avatarFileName", avatarFileName)
            put("avatarLevelType", avatarLevelType)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SignupAmplitudeData> {

            override fun createFromParcel(parcel: Parcel) = SignupAmplitudeData(
                authenticationSource = AuthenticationSource.valueOf(parcel.readString()!!),
                authenticationMethod = AuthenticationMethod.valueOf(parcel.readString()!!),
                userType = parcel.readInt().takeIf { it != 0 }?.let { UserType.valueOf(parcel.readString()!!) },
                avatarFileName = parcel.readString(),
                avatarLevelType = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<SignupAmplitudeData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(authenticationSource.name)
        out.writeString(authenticationMethod.name)
        // The 0/1 marker tells createFromParcel whether a name string follows, which keeps the
        // later reads aligned.
        if (userType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(userType.name)
        }
        out.writeString(avatarFileName)
        out.writeString(avatarLevelType)
    }
}
