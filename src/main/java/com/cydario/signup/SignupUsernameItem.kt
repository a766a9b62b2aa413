/*
 * A Parcelable wrapper for one username, written as a single string and read back by the creator
 * that Android finds through the static CREATOR field.
 */
package com.cydario.signup

import android.os.Parcel
import android.os.Parcelable

data class SignupUsernameItem(val username: String) : Parcelable {

    class SignupUsernameItemCreator : Parcelable.Creator<SignupUsernameItem> {
        override fun createFromParcel(parcel: Parcel): SignupUsernameItem {
            return SignupUsernameItem(
                username = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SignupUsernameItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SignupUsernameItem> = SignupUsernameItemCreator()
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(username)
    }
}
