/*
 * Holds a friend's username, avatar URL and ratings, and flattens them into a Parcel: the two
 * strings are written first, then the rating fields inline with no class marker, so
 * createFromParcel must read in that same order and call FriendRatingItem.CREATOR directly.
 */
package com.cydario.api.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FriendItem(
    val username: String,
    val avatarUrl: String,
    val gameRating: FriendRatingItem,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(username)
        dest.writeString(avatarUrl)
        gameRating.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<FriendItem> {
        override fun createFromParcel(parcel: Parcel) = FriendItem(
            username = parcel.readString()!!,
            avatarUrl = parcel.readString()!!,
            gameRating = FriendRatingItem.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int) = arrayOfNulls<FriendItem>(size)
    }
}
