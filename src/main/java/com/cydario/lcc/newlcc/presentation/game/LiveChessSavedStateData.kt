/*
 * Models which saved state a live game screen restores: coming from live play, a disconnection
 * with the last position and both players, or an ended game that also carries rematch and popup
 * data. FromLive and Disconnected get parcel code generated by @Parcelize, while GameEnded writes
 * its own.
 */
package com.cydario.lcc.newlcc.presentation.game

import android.os.Parcel
import android.os.Parcelable
import com.cydario.result.GameEndPopupData
import kotlinx.parcelize.Parcelize

internal sealed class LiveChessSavedStateData : Parcelable {

    @Parcelize
    data object FromLive : LiveChessSavedStateData()

    @Parcelize
    data class Disconnected(
        val latestPositionTcn: String,
        val playerData: LiveChessSavedPlayerData,
        val opponentData: LiveChessSavedPlayerData,
    ) : LiveChessSavedStateData()

    data class GameEnded(
        val rematchData: LiveChessGameViewModel.RematchData,
        val popupData: GameEndPopupData,
        val latestPositionTcn: String,
        val playerData: LiveChessSavedPlayerData,
        val opponentData: LiveChessSavedPlayerData,
    ) : LiveChessSavedStateData() {

        /**
         * Rematch and player data are written inline through their own writeToParcel, with no
         * class name in front. Reading must therefore call their CREATORs directly, in the same
         * order.
         */
        private constructor(parcel: Parcel) : this(
            LiveChessGameViewModel.RematchData.CREATOR.createFromParcel(parcel),
            parcel.readParcelable(GameEnded::class.java.classLoader)!!,
            parcel.readString()!!,
            LiveChessSavedPlayerData.CREATOR.createFromParcel(parcel),
            LiveChessSavedPlayerData.CREATOR.createFromParcel(parcel),
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            rematchData.writeToParcel(parcel, flags)
            // Unlike its neighbours, the popup data goes through writeParcelable, so it is read
            // back with readParcelable and a class loader.
            writeParcelable(popupData, flags)
            writeString(latestPositionTcn)
            playerData.writeToParcel(parcel, flags)
            opponentData.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GameEnded> {
                override fun createFromParcel(parcel: Parcel) = GameEnded(parcel)

                override fun newArray(size: Int) = arrayOfNulls<GameEnded>(size)

            }
        }
    }
}
