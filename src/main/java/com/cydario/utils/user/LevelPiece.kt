/*
 * Names the piece type of a level: a lowercase string is used for JSON, and the enum constant name
 * is used for Parcels.
 */
package com.cydario.utils.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

enum class LevelPiece(val piece: String) : Parcelable {
    PAWN("pawn"),
    KNIGHT("knight"),
    BISHOP("bishop"),
    ROOK("rook"),
    QUEEN("queen"),
    KING("king"),
    SUPERKING("superking"),
    ;

    override fun describeContents() = 0

    /**
     * Writes the constant name, such as "KING", not the piece string; let {} makes the expression
     * return Unit.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name).let {}

    class Creator : Parcelable.Creator<LevelPiece> {
        override fun createFromParcel(parcel: Parcel): LevelPiece = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<LevelPiece?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<LevelPiece> = Creator()

        @FromJson
        fun fromJson(piece: String) = entries.find { it.piece == piece } ?: PAWN

        @ToJson
        fun toJson(piece: LevelPiece) = piece.piece
    }
}
