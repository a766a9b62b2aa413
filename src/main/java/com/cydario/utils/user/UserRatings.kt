/*
 * Holds three integer ratings and can be sent between Android components as a Parcel.
 * writeToParcel and the creator write and read the same three ints in the same order.
 */
package com.cydario.utils.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserRatings(
    val slowChessRating: Int,
    val blitzRating: Int,
    val tacticsRating: Int,
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when it
         * rebuilds the object.
         */
        @JvmField
        val CREATOR = UserRatingsCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.slowChessRating)
        dest.writeInt(this.blitzRating)
        dest.writeInt(this.tacticsRating)
    }

    class UserRatingsCreator : Parcelable.Creator<UserRatings> {
        /**
         * Reads must follow the write order; swapping two reads would silently swap two ratings. A
         * null source throws at the !! operator.
         */
        override fun createFromParcel(source: Parcel?): UserRatings = UserRatings(
            slowChessRating = source!!.readInt(),
            blitzRating = source.readInt(),
            tacticsRating = source.readInt(),
        )

        override fun newArray(size: Int): Array<UserRatings?> = arrayOfNulls(size)
    }
}
