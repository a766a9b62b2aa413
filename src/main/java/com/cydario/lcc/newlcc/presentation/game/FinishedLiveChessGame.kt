/*
 * Carries the summary of a finished live game through an Android Parcel: id, analysis source, time
 * control, final position, result, player color, rating change and both players. The private
 * constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR hands
 * that constructor to the framework.
 */
package com.cydario.lcc.newlcc.presentation.game

import android.os.Parcel
import android.os.Parcelable
import com.dorvolio.entities.Color2
import com.cydario.utils.chess.GameResult
import com.cydario.utils.chess.PlayerInfo

data class FinishedLiveChessGame(
    val gameId: Long,
    val analysisSourceId: String,
    val baseTimeInMinutes: Int,
    val latestPositionTcn: String,
    val result: GameResult,
    val playerColor: Color2,
    val ratingChange: Int,
    val playerInfo: PlayerInfo,
    val opponentInfo: PlayerInfo,
) : Parcelable {

    /**
     * The read order must match writeToParcel field for field, or every later value is misread.
     * Each !! throws if a string or parcelable comes back null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readParcelable(FinishedLiveChessGame::class.java.classLoader)!!,
        Color2.valueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readParcelable(FinishedLiveChessGame::class.java.classLoader)!!,
        parcel.readParcelable(FinishedLiveChessGame::class.java.classLoader)!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(gameId)
        writeString(analysisSourceId)
        writeInt(baseTimeInMinutes)
        writeString(latestPositionTcn)
        writeParcelable(result, flags)
        // The color travels as its enum name and is rebuilt with valueOf, so the name must exist
        // in Color2 when read or valueOf throws.
        writeString(playerColor.name)
        writeInt(ratingChange)
        writeParcelable(playerInfo, flags)
        writeParcelable(opponentInfo, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FinishedLiveChessGame> {
            override fun createFromParcel(parcel: Parcel) = FinishedLiveChessGame(parcel)

            override fun newArray(size: Int) = arrayOfNulls<FinishedLiveChessGame>(size)
        }
    }
}
