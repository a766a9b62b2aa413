/*
 * Bundles a player's name, avatar, title, rating, rating change and presence with separate
 * visibility flags. The flags default from the values: a non-empty title and a positive rating are
 * visible, while the rating change starts hidden. Parcelling is written by hand, so writeToParcel
 * and createFromParcel must agree field by field. Booleans travel as 0/1 ints, the presence status
 * as its enum name and the avatar as a nested Parcelable.
 */
package com.cydario.utils.chess

import android.os.Parcel
import android.os.Parcelable

@Suppress("MagicNumber")
data class PlayerInfo(
    val username: String,
    val avatar: AvatarSource = AvatarSource.Default,
    val chessTitle: String = "",
    val chessTitleVisible: Boolean = chessTitle.isNotEmpty(),
    val rating: Int = 0,
    val ratingVisible: Boolean = rating > 0,
    val ratingChange: Int = 0,
    val ratingChangeVisible: Boolean = false,
    val onlineIndicator: PresenceStatus = PresenceStatus.NONE,
    val isGold: Boolean = false,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlayerInfo> {
            override fun createFromParcel(parcel: Parcel) = PlayerInfo(
                username = parcel.readString()!!,
                avatar = parcel.readParcelable<AvatarSource>(PlayerInfo::class.java.classLoader)!!,
                chessTitle = parcel.readString()!!,
                chessTitleVisible = parcel.readInt() != 0,
                rating = parcel.readInt(),
                ratingVisible = parcel.readInt() != 0,
                ratingChange = parcel.readInt(),
                ratingChangeVisible = parcel.readInt() != 0,
                onlineIndicator = PresenceStatus.valueOf(parcel.readString()!!),
                isGold = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<PlayerInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The order here must match createFromParcel; swapping any two writes shifts every later read
     * onto the wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(username)
        dest.writeParcelable(avatar, flags)
        dest.writeString(chessTitle)
        dest.writeInt(if (chessTitleVisible) 1 else 0)
        dest.writeInt(rating)
        dest.writeInt(if (ratingVisible) 1 else 0)
        dest.writeInt(ratingChange)
        dest.writeInt(if (ratingChangeVisible) 1 else 0)
        dest.writeString(onlineIndicator.name)
        dest.writeInt(if (isGold) 1 else 0)
    }
}
