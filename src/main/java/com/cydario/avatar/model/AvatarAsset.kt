/*
 * A url and code string pair, used as an item's animation frames and as a color's thumbnail. It is
 * parceled as url then code and read back in the same order. readString()!! throws on a null read,
 * but writeToParcel only ever writes non-null Strings.
 */
package com.cydario.avatar.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvatarAsset(
    val url: String,
    val code: String
): Parcelable {
    companion object CREATOR : Parcelable.Creator<AvatarAsset> {
        override fun createFromParcel(parcel: Parcel): AvatarAsset =
            AvatarAsset(
                url = parcel.readString()!!,
                code = parcel.readString()!!
            )

        override fun newArray(size: Int): Array<AvatarAsset?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(url)
            it.writeString(code)
        }
    }
}
