/*
 * Holds one player's saved live-game state: player info, color id, clock in deciseconds and an
 * optional avatar. It writes these to a Parcel and reads them back in one fixed order.
 */
package com.cydario.lcc.newlcc.presentation.game

import android.os.Parcel
import android.os.Parcelable
import com.cydario.avatar.model.Avatar
import com.cydario.utils.chess.PlayerInfo

data class LiveChessSavedPlayerData(
    val playerInfo: PlayerInfo,
    val colorId: Int,
    val clockTimeDeciseconds: Long,
    val avatar: Avatar?,
) : Parcelable {

    /**
     * Only the avatar may be null here, while a null player info fails the !! check.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable(LiveChessSavedPlayerData::class.java.classLoader)!!,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readParcelable(LiveChessSavedPlayerData::class.java.classLoader),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeParcelable(playerInfo, flags)
        writeInt(colorId)
        // The clock is in deciseconds, so a value of 600 means 60 seconds.
        writeLong(clockTimeDeciseconds)
        writeParcelable(avatar, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveChessSavedPlayerData> {
            override fun createFromParcel(parcel: Parcel) = LiveChessSavedPlayerData(parcel)

            override fun newArray(size: Int) = arrayOfNulls<LiveChessSavedPlayerData>(size)
        }
    }
}
