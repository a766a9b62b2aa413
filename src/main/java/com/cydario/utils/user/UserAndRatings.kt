/*
 * Pairs a UserItem with its Ratings so the two can be read from JSON through Moshi and passed
 * together as one Parcelable.
 */
package com.cydario.utils.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserAndRatings(
    val user: UserItem,
    val ratings: Ratings,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // createFromParcel reads user before ratings, so this write order must stay as it is.
            // No length or marker separates the two parts.
            user.writeToParcel(dest, flags)
            ratings.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAndRatings> = UserAndRatingsCreator()
    }

    class UserAndRatingsCreator : Parcelable.Creator<UserAndRatings> {
        override fun createFromParcel(parcel: Parcel): UserAndRatings {
            return with(parcel) {
                UserAndRatings(
                    UserItem.CREATOR.createFromParcel(parcel),
                    Ratings.CREATOR.createFromParcel(parcel)
                )
            }
        }

        override fun newArray(size: Int): Array<UserAndRatings?> {
            return arrayOfNulls(size)
        }
    }

}
