/*
 * Holds the settings for one live game, with defaults of 10 base minutes, 1 bonus second, rated,
 * no opponent and no rematch. It makes itself Parcelable by hand. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order, or every later read
 * gets the wrong field.
 */
package com.cydario.lcc.newlcc

import android.os.Parcel
import android.os.Parcelable
import com.cydario.api.model.GameType

data class LiveChessGameConfig(
    val gameType: GameType = GameType.CHESS,
    val baseTimeInMinutes: Int = 10,
    val bonusTimeInSeconds: Int = 1,
    val opponent: String = "",
    val isRated: Boolean = true,
    val rematchId: Long? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum travels by its name, so GameType.valueOf on read throws if that name is not one
        // of its constants.
        parcel.writeString(gameType.name)
        parcel.writeInt(baseTimeInMinutes)
        parcel.writeInt(bonusTimeInSeconds)
        parcel.writeString(opponent)
        // Booleans are written as 1 or 0 and read back with != 0.
        parcel.writeInt(if (isRated) 1 else 0)
        rematchId.let {
            // A presence flag comes before the optional id: null writes a single 0, while 42
            // writes 1 and then 42L. The reader checks the flag before it reads a long.
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveChessGameConfig> =
            object : Parcelable.Creator<LiveChessGameConfig> {
                override fun createFromParcel(parcel: Parcel): LiveChessGameConfig =
                    LiveChessGameConfig(
                        gameType = GameType.valueOf(parcel.readString()!!),
                        baseTimeInMinutes = parcel.readInt(),
                        bonusTimeInSeconds = parcel.readInt(),
                        opponent = parcel.readString()!!,
                        isRated = parcel.readInt() != 0,
                        rematchId = if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readLong()
                        },
                    )

                override fun newArray(size: Int): Array<LiveChessGameConfig?> = arrayOfNulls(size)
            }
    }
}
