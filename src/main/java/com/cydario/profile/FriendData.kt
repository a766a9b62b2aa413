/*
 * Holds one user's profile summary (player info, three ratings, star count, friendship flag and
 * user type) and makes it Parcelable by hand so it can travel in a Bundle. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order and with the same encodings,
 * or every later read goes out of step.
 */
package com.cydario.profile

import android.os.Parcel
import android.os.Parcelable
import com.cydario.utils.chess.PlayerInfo
import com.cydario.utils.user.UserType

data class FriendData(
    val id: String,
    val playerInfo: PlayerInfo,
    val liveRating: Int,
    val slowRating: Int,
    val puzzleRating: Int,
    val stars: Int,
    val isFriend: Boolean,
    val userType: UserType,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(playerInfo, flags)
        dest.writeInt(liveRating)
        dest.writeInt(slowRating)
        dest.writeInt(puzzleRating)
        dest.writeInt(stars)
        // Stored as an int, 1 for true and 0 for false; the reader treats any nonzero value as
        // true.
        dest.writeInt(if (isFriend) 1 else 0)
        dest.writeString(userType.name)
    }

    companion object CREATOR : Parcelable.Creator<FriendData> {
        override fun createFromParcel(parcel: Parcel): FriendData = FriendData(
            id = parcel.readString()!!,
            playerInfo = parcel.readParcelable<PlayerInfo>(FriendData::class.java.classLoader)!!,
            liveRating = parcel.readInt(),
            slowRating = parcel.readInt(),
            puzzleRating = parcel.readInt(),
            stars = parcel.readInt(),
            isFriend = parcel.readInt() != 0,
            userType = UserType.valueOf(parcel.readString()!!),
        )

        override fun newArray(size: Int): Array<FriendData?> = arrayOfNulls(size)
    }
}
