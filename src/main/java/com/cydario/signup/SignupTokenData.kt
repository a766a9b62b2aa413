/*
 * A Parcelable pair of email and sign-up token. writeToParcel writes the email then the token, and
 * the creator reads them back in that same order, so the two must stay in step.
 */
package com.cydario.signup

import android.os.Parcel
import android.os.Parcelable

data class SignupTokenData(
    val email: String,
    val token: String,
) : Parcelable {

    class SignupTokenDataCreator : Parcelable.Creator<SignupTokenData> {
        override fun createFromParcel(parcel: Parcel): SignupTokenData {
            // The !! throws if either string read from the parcel is null.
            return SignupTokenData(
                email = parcel.readString()!!,
                token = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<SignupTokenData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds this static field by name when it rebuilds the object from a parcel.
         */
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SignupTokenData> = SignupTokenDataCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
        out.writeString(token)
    }
}
