/*
 * Holds what the end-of-game popup shows, such as the result, the player colour, the rating
 * change, rewards and the rematch or new-game options. It implements Parcelable so it can be
 * written to a Parcel and restored from one. The parcel has no keys, so writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order, and any change to one must be
 * matched in the other. CREATOR exposes the creator under the static name that Android looks up.
 */
package com.cydario.chessboard.result

import android.os.Parcel
import android.os.Parcelable
import com.dorvolio.entities.PlayerColor
import com.cydario.rewards.model.RewardsBalance
import com.cydario.utils.chess.GameResult

data class GameEndPopupData(
    val gameResult: GameResult,
    val playerColor: PlayerColor,
    val resultsVisible: Boolean = false,
    val newRating: Int = 0,
    val ratingDiff: Int = 0,
    val rewardsBalance: RewardsBalance? = null,
    val isPassAndPlay: Boolean = false,
    val opponentGameResult: GameResult? = null,
    val rematchAvailable: Boolean = true,
    val newGameAvailable: Boolean = true,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(gameResult, flags)
        // The colour is stored by its enum name, so renaming a PlayerColor constant makes valueOf
        // fail on parcels that still hold the old name.
        dest.writeString(playerColor.name)
        // Booleans are written as 1 or 0, and reading treats any nonzero int as true.
        dest.writeInt(if (resultsVisible) 1 else 0)
        dest.writeInt(newRating)
        dest.writeInt(ratingDiff)
        dest.writeParcelable(rewardsBalance, flags)
        dest.writeInt(if (isPassAndPlay) 1 else 0)
        dest.writeParcelable(opponentGameResult, flags)
        dest.writeInt(if (rematchAvailable) 1 else 0)
        dest.writeInt(if (newGameAvailable) 1 else 0)
    }

    class Creator : Parcelable.Creator<GameEndPopupData> {

        override fun createFromParcel(parcel: Parcel): GameEndPopupData {
            // Fields are read in exactly the order writeToParcel wrote them. gameResult and
            // playerColor are asserted non-null, while rewardsBalance and opponentGameResult may
            // come back null.
            return GameEndPopupData(
                gameResult = parcel.readParcelable<GameResult>(GameEndPopupData::class.java.classLoader)!!,
                playerColor = PlayerColor.valueOf(parcel.readString()!!),
                resultsVisible = parcel.readInt() != 0,
                newRating = parcel.readInt(),
                ratingDiff = parcel.readInt(),
                rewardsBalance = parcel.readParcelable<RewardsBalance>(GameEndPopupData::class.java.classLoader),
                isPassAndPlay = parcel.readInt() != 0,
                opponentGameResult = parcel.readParcelable<GameResult>(GameEndPopupData::class.java.classLoader),
                rematchAvailable = parcel.readInt() != 0,
                newGameAvailable = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<GameEndPopupData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GameEndPopupData> = Creator()
    }
}
