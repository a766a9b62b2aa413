/*
 * Holds what a game-end dialog shows: the game result, both players' sides, rating and star
 * changes, and flags for showing results, pass-and-play and rematch. It implements Parcelable so
 * it can be stored in a Parcel and rebuilt from one. writeToParcel writes the fields in a fixed
 * order, and CREATOR rebuilds the object through the Parcel constructor, which reads them back in
 * that same order.
 */
package com.cydario.slowchess

import android.os.Parcel
import android.os.Parcelable

import com.dorvolio.entities.Side
import com.cydario.utils.chess.GameResult

data class GameEndDialogData(
    val gameResult: GameResult,
    val playerColor: Side,
    val opponentColor: Side,
    val resultsVisible: Boolean = false,
    val newRating: Int = 0,
    val ratingDiff: Int = 0,
    val starsDiff: Int = 0,
    val isPassAndPlay: Boolean = false,
    val opponentGameResult: GameResult? = null,
    val rematchAvailable: Boolean = true,
): Parcelable {
    /**
     * The reads must follow the exact order of writeToParcel, because one shifted read corrupts
     * every field after it. Booleans come back as ints, and any nonzero value means true.
     * gameResult and both side names are asserted non-null, so the constructor throws if they are
     * missing. opponentGameResult may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(GameEndDialogData::class.java.classLoader)!!,
        Side.valueOf(parcel.readString()!!),
        Side.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readParcelable(GameEndDialogData::class.java.classLoader),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(gameResult, flags)
        // Sides are stored by enum name, and Side.valueOf throws on read if the stored name
        // matches no Side constant.
        parcel.writeString(playerColor.name)
        parcel.writeString(opponentColor.name)
        parcel.writeInt(if (resultsVisible) 1 else 0)
        parcel.writeInt(newRating)
        parcel.writeInt(ratingDiff)
        parcel.writeInt(starsDiff)
        parcel.writeInt(if (isPassAndPlay) 1 else 0)
        parcel.writeParcelable(opponentGameResult, flags)
        parcel.writeInt(if (rematchAvailable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Creator of a Parcelable through the static field named CREATOR, which is
     * why the companion object carries that name.
     */
    companion object CREATOR : Parcelable.Creator<GameEndDialogData> {
        override fun createFromParcel(parcel: Parcel): GameEndDialogData {
            return GameEndDialogData(parcel)
        }

        override fun newArray(size: Int): Array<GameEndDialogData?> {
            return arrayOfNulls(size)
        }
    }
}
