/*
 * Lists bot animation states, each tagged with a marker string, and parcels them by constant name.
 */
package com.cydario.bots.model

import android.os.Parcel
import android.os.Parcelable

enum class BotAnimation(val marker: String) :  Parcelable {
    IDLE("Idle"),
    HAPPY("Happy"),
    SAD("Sad"),
    ANGRY("Angry"),
    THINKING("Thinking"),
    BORED("Bored"),
    SURPRISED("Surprised");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<BotAnimation> {
        override fun createFromParcel(parcel: Parcel): BotAnimation {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BotAnimation?> {
            return arrayOfNulls(size)
        }
    }
}
