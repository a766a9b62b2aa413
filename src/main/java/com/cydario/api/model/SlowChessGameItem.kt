/*
 * Holds one slow chess game and flattens it into an Android Parcel and back. The parcel carries no
 * field names, so writeToParcel and createFromParcel must handle the fields in exactly the same
 * order and encoding. The nullable timestamps get an int presence flag ahead of the value, the
 * game type travels as its enum name, and isRated travels as an int.
 */
package com.cydario.api.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.cydario.utils.user.UserAndRatings
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlowChessGameItem(
    val id: String,
    val gameType: GameType,
    val lastMoveTimestampS: Long,
    val lastDateTimestampS: Long?,
    val gameEndTimestampS: Long?,
    val initialSetup: String?,
    val fen: String,
    val daysPerMove: Int,
    val name: String,
    val whitePlayer: UserAndRatings,
    val blackPlayer: UserAndRatings,
    val moveListTCN: String?,
    val isRated: Boolean,
    val playerData: SlowChessPlayerDataItem,
) : Parcelable {
    /**
     * Reads fields back in the order writeToParcel wrote them, and one mismatch shifts every later
     * read. For example, a null lastDateTimestampS was written as a lone 0, so takeIf yields null
     * and no long is consumed; a value of 1700000000 was written as 1 followed by that long.
     */
    companion object CREATOR : Parcelable.Creator<SlowChessGameItem> {
        override fun createFromParcel(parcel: Parcel): SlowChessGameItem {
            // GameType.valueOf throws when the stored name matches no constant, and each !! throws
            // if a required string or player comes back null.
            return SlowChessGameItem(
                parcel.readString()!!,
                GameType.valueOf(parcel.readString()!!),
                parcel.readLong(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                parcel.readString(), // may be null
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readParcelable<UserAndRatings>(SlowChessGameItem::class.java.classLoader)!!,
                parcel.readParcelable<UserAndRatings>(SlowChessGameItem::class.java.classLoader)!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcelableCreator<SlowChessPlayerDataItem>().createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<SlowChessGameItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are among the contents, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The type is stored by its name and restored with valueOf, so renaming a constant stops
        // earlier parcels from reading back.
        dest.writeString(gameType.name)
        dest.writeLong(lastMoveTimestampS)
        // Writes 1 then the long, or a lone 0 for null; createFromParcel reads this int first to
        // decide whether a long follows.
        lastDateTimestampS?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        gameEndTimestampS?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        dest.writeString(initialSetup) // may be null
        dest.writeString(fen)
        dest.writeInt(daysPerMove)
        dest.writeString(name)
        // writeParcelable stores the class with the data, which is why the reader passes a class
        // loader.
        dest.writeParcelable(whitePlayer, flags)
        dest.writeParcelable(blackPlayer, flags)
        dest.writeString(moveListTCN)
        dest.writeInt(if (isRated) 1 else 0)
        // Written inline with no class header, so the reader must call the SlowChessPlayerDataItem
        // creator directly instead of readParcelable.
        playerData.writeToParcel(dest, flags)
    }
}
