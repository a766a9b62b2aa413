/*
 * Models how a slow chess game ended: Moshi turns the API's integer code into a constant, and
 * Android parcels carry the constant by its name.
 */
package com.cydario.api.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.FromJson

enum class SlowChessGameResult : Parcelable {
    WON,
    CHECKMATED,
    DRAW_AGREED,
    DRAW_BY_REPETITION,
    TIMEOUT,
    RESIGNED,
    STALEMATE,
    LOST,
    DRAW_BY_INSUFFICIENT_MATERIAL,
    DRAW_BY_50_MOVE_RULE,
    ABANDONED,
    DRAW_BY_TIMEOUT_VERSUS_INSUFFICIENT_MATERIAL,
    ABORTED,
    GAME_OVER;

    /**
     * Writes the constant's name so createFromParcel can restore it with valueOf; renaming a
     * constant breaks parcels written under the old name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)

    override fun describeContents(): Int = 0

    companion object {
        // Maps the numeric result code from the API; unknown codes become GAME_OVER
        @FromJson
        fun fromJson(value: Int): SlowChessGameResult {
            // Codes have gaps: 10, 12 to 20 and 22 to 25 reach the else branch, so 10 yields
            // GAME_OVER.
            return when (value) {
                1 -> WON
                2 -> CHECKMATED
                3 -> DRAW_AGREED
                4 -> DRAW_BY_REPETITION
                5 -> TIMEOUT
                6 -> RESIGNED
                7 -> STALEMATE
                8 -> LOST
                9 -> DRAW_BY_INSUFFICIENT_MATERIAL
                11 -> DRAW_BY_50_MOVE_RULE
                21 -> ABANDONED
                26 -> DRAW_BY_TIMEOUT_VERSUS_INSUFFICIENT_MATERIAL
                else -> GAME_OVER
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SlowChessGameResult> = object : Parcelable.Creator<SlowChessGameResult> {
            // A null string makes !! throw, and a name matching no constant makes valueOf throw
            // IllegalArgumentException.
            override fun createFromParcel(source: Parcel): SlowChessGameResult = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<SlowChessGameResult?> = arrayOfNulls(size)
        }
    }
}
