/*
 * Carries a signup screen's loading flags, item list, token and user type, and hand-writes it to
 * and from an Android Parcel. writeToParcel and the CREATOR companion must keep the same field
 * order: three flags, list size then items, a token marker, then the user-type name.
 */
package com.cydario.signup.presentation

import android.os.Parcel
import android.os.Parcelable

import com.cydario.signup.SignupTokenData
import com.cydario.utils.user.UserType

data class SignupDataState<T : Parcelable>(
    val loading: Boolean = false,
    val loadingMore: Boolean = false,
    val error: Boolean = false,
    val data: List<T> = emptyList(),
    val signupTokenData: SignupTokenData? = null,
    val userType: UserType = UserType.KID
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SignupDataState<*>> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SignupDataState<*> {
            // Booleans are stored as ints, so any nonzero value reads back as true.
            val loading = parcel.readInt() != 0
            val loadingMore = parcel.readInt() != 0
            val error = parcel.readInt() != 0
            val dataSize = parcel.readInt()
            val data = ArrayList<Parcelable?>(dataSize).apply {
                repeat(dataSize) {
                    // The size written first tells this loop how many items to read.
                    add(parcel.readParcelable<Parcelable>(SignupDataState::class.java.classLoader))
                }
            }
            // A 0 marker means writeToParcel found no token and wrote nothing after it.
            val signupTokenData = if (parcel.readInt() == 0) null else SignupTokenData.CREATOR.createFromParcel(parcel)
            val userType = UserType.valueOf(parcel.readString()!!)
            return SignupDataState(loading, loadingMore, error, data as List<Parcelable>, signupTokenData, userType)
        }

        override fun newArray(size: Int): Array<SignupDataState<*>?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (loading) 1 else 0)
        out.writeInt(if (loadingMore) 1 else 0)
        out.writeInt(if (error) 1 else 0)
        with(out) {
            writeInt(data.size)
            data.forEach {
                writeParcelable(it, flags)
            }
        }
        if (signupTokenData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            signupTokenData.writeToParcel(out, flags)
        }
        // Stored by enum name, so reading fails in valueOf if that name no longer exists.
        out.writeString(userType.name)
    }
}
