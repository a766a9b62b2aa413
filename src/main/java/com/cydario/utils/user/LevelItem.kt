/*
 * Identifies a level by id, piece and number with its star count, and can be passed through an
 * Android Parcel.
 */
package com.cydario.utils.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LevelItem(
    val id: Long,
    val piece: LevelPiece,
    val number: Int,
    val stars: Int,
) : Parcelable, Comparable<LevelItem> {
    /**
     * Sorts by piece in enum order, then by number: PAWN 5 comes before KNIGHT 1, and KNIGHT 1
     * before KNIGHT 3. Items that differ only in id or stars compare as 0.
     */
    override fun compareTo(other: LevelItem) = when {
        piece == other.piece -> number.compareTo(other.number)
        else -> piece.ordinal.compareTo(other.piece.ordinal)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        piece.writeToParcel(dest, flags)
        dest.writeInt(number)
        dest.writeInt(stars)
    }

    class Creator : Parcelable.Creator<LevelItem> {
        /**
         * Reads the fields in exactly the order writeToParcel writes them (long, piece, int, int);
         * changing one side alone corrupts every field after it.
         */
        override fun createFromParcel(parcel: Parcel): LevelItem = LevelItem(
            parcel.readLong(),
            LevelPiece.CREATOR.createFromParcel(parcel),
            parcel.readInt(),
            parcel.readInt(),
        )

        override fun newArray(size: Int): Array<LevelItem?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<LevelItem> = Creator()
    }
}
