/*
 * Carries a finished game's result, player color, optional rewards and opponent result, and
 * rematch and new-game flags to the end-of-game popup. It writes them to and reads them from an
 * Android Parcel by hand. writeToParcel and createFromParcel must keep the same field order and
 * types; changing one without the other shifts and misreads every later field.
 */
package com.cydario.result

import android.os.Parcel
import android.os.Parcelable
import com.dorvolio.entities.Color2
import com.cydario.rewards.model.RewardsBalance
import com.cydario.utils.chess.GameResult

data class GameEndPopupData(
    val gameResult: GameResult,
    val playerColor: Color2,
    val rewardsBalance: RewardsBalance? = null,
    val isPassAndPlay: Boolean = false,
    val opponentGameResult: GameResult? = null,
    val rematchAvailable: Boolean = true,
    val newGameAvailable: Boolean = true
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(gameResult, flags)
        // The color is stored as its enum constant name and rebuilt from that name when read.
        dest.writeString(playerColor.name)
        dest.writeParcelable(rewardsBalance, flags)
        // Booleans are written as 1 or 0 and read back as true for any non-zero value.
        dest.writeInt(if (isPassAndPlay) 1 else 0)
        dest.writeParcelable(opponentGameResult, flags)
        dest.writeInt(if (rematchAvailable) 1 else 0)
        dest.writeInt(if (newGameAvailable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameEndPopupData> = object : Parcelable.Creator<GameEndPopupData> {
            override fun createFromParcel(source: Parcel): GameEndPopupData {
                // This class's loader is used to resolve the nested Parcelable classes when they
                // are read.
                val classLoader = GameEndPopupData::class.java.classLoader
                // gameResult is declared non-null, so a null here means the parcel was not written
                // by writeToParcel.
                val gameResult = source.readParcelable<GameResult>(classLoader)!!
                // valueOf throws if the stored name is not a Color2 constant.
                val playerColor = Color2.valueOf(source.readString()!!)
                // rewardsBalance and opponentGameResult may have been written as null and are read
                // back as null.
                val rewardsBalance = source.readParcelable<RewardsBalance>(classLoader)
                val isPassAndPlay = source.readInt() != 0
                val opponentGameResult = source.readParcelable<GameResult>(classLoader)
                val rematchAvailable = source.readInt() != 0
                val newGameAvailable = source.readInt() != 0
                return GameEndPopupData(
                    gameResult,
                    playerColor,
                    rewardsBalance,
                    isPassAndPlay,
                    opponentGameResult,
                    rematchAvailable,
                    newGameAvailable
                )
            }

            override fun newArray(size: Int): Array<GameEndPopupData?> = arrayOfNulls(size)
        }
    }
}
