/*
 * Holds a US disclaimer flag and an opt-in status that can be read from JSON or passed through an
 * Android Parcel. The Parcel form stores the flag as an int, then the status as its constant name.
 */
package com.cydario.api.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LegalConditionsItem(
    val isUsDisclaimer: Boolean,
    val optInStatus: OptInStatus,
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<LegalConditionsItem> {
            // Reads fields in the same order writeToParcel writes them, so both must change
            // together.
            override fun createFromParcel(parcel: Parcel): LegalConditionsItem {
                return LegalConditionsItem(
                    isUsDisclaimer = (parcel.readInt() != 0),
                    optInStatus = OptInStatus.valueOf(parcel.readString()!!),
                )
            }

            override fun newArray(size: Int): Array<LegalConditionsItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isUsDisclaimer) 1 else 0)
        // Writes the enum constant name, which createFromParcel turns back into the status with
        // valueOf.
        dest.writeString(optInStatus.name)
    }
}
