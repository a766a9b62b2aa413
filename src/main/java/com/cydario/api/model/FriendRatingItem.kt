/*
 * Holds four integer ratings and stores them in a Parcel as four consecutive ints.
 */
package com.cydario.api.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FriendRatingItem(
    val slowChessRating: Int,
    val slowChess960Rating: Int,
    val blitzRating: Int,
    val tacticsRating: Int,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order here must match the read order in createFromParcel; since all four fields
     * are Int, a swap would not fail but would silently exchange ratings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(slowChessRating)
        dest.writeInt(slowChess960Rating)
        dest.writeInt(blitzRating)
        dest.writeInt(tacticsRating)
    }

    companion object CREATOR : Parcelable.Creator<FriendRatingItem> {
        /**
         * Named arguments are evaluated in the order written, so the reads follow the write order.
         */
        override fun createFromParcel(parcel: Parcel) = FriendRatingItem(
            slowChessRating = parcel.readInt(),
            slowChess960Rating = parcel.readInt(),
            blitzRating = parcel.readInt(),
            tacticsRating = parcel.readInt(),
        )

        override fun newArray(size: Int) = arrayOfNulls<FriendRatingItem>(size)
    }
}
