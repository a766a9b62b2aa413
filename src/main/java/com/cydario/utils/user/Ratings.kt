/*
 * Three integer ratings, read from JSON through a Moshi-generated adapter and written to Parcels
 * by hand. A Parcel stores values by position, so writeToParcel and createFromParcel must keep the
 * same order: slowChess, fastChess, then puzzles.
 */
package com.cydario.utils.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ratings(
    val slowChess: Int,
    val fastChess: Int,
    val puzzles: Int,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = RatingsCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(slowChess)
        dest.writeInt(fastChess)
        dest.writeInt(puzzles)
    }

    class RatingsCreator : Parcelable.Creator<Ratings> {
        override fun createFromParcel(source: Parcel): Ratings = Ratings(
            slowChess = source.readInt(),
            fastChess = source.readInt(),
            puzzles = source.readInt(),
        )

        override fun newArray(size: Int): Array<Ratings?> = arrayOfNulls(size)
    }
}
