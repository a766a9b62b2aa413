/*
 * Enumerates game outcomes, each with a numeric id and a text code. For Moshi, JSON is read from
 * the numeric id but written as the text code, so the serialized form differs from the input form.
 * Unknown ids and codes both fall back to ABORTED. In a parcel an entry is stored by its enum
 * name.
 */
package com.cydario.utils.chess

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson

@Suppress("MagicNumber")
enum class GameResult(val id: Int, val code: String) : Parcelable {
    WON(1, "win"),
    CHECKMATED(2, "checkmated"),
    DRAW_AGREED(3, "agreed"),
    DRAW_BY_REPETITION(4, "repetition"),
    TIMEOUT(5, "timeout"),
    RESIGNED(6, "resigned"),
    STALEMATE(7, "stalemate"),
    LOST(8, "lose"),
    DRAW_BY_INSUFFICIENT_MATERIAL(9, "insufficient"),
    DRAW_BY_50_MOVE_RULE(11, "50move"),
    ABANDONED(21, "abandoned"),
    CHECKED_FOR_THE_3RD_TIME(24, "threecheck"),
    DRAW_BY_TIMEOUT_VERSUS_INSUFFICIENT_MATERIAL(26, "timevsinsufficient"),
    /**
     * Id 0. Besides being a real outcome, ABORTED is what ofInt and fromCode return for anything
     * they don't recognize.
     */
    ABORTED(0, "aborted");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GameResult> {
            // valueOf throws IllegalArgumentException if the string is not an entry name, for
            // example after an entry is renamed.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<GameResult?> = arrayOfNulls(size)
        }

        /**
         * For example, ofInt(11) gives DRAW_BY_50_MOVE_RULE, while ofInt(10), which no entry uses,
         * gives ABORTED.
         */
        @FromJson
        fun ofInt(id: Int): GameResult = entries.firstOrNull { it.id == id } ?: ABORTED

        fun fromCode(code: String) = entries.firstOrNull { it.code == code } ?: ABORTED

        @ToJson
        fun toCode(result: GameResult) = result.code
    }
}
