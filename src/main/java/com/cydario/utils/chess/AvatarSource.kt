/*
 * Describes where an avatar image comes from: a URL, an image resource id or a default. Each
 * variant is made Parcelable by hand, writing one value that its CREATOR reads back in the same
 * order. Default writes a placeholder int, which its creator reads and ignores, so every variant
 * occupies one value in the parcel. When the sealed type is read via readParcelable, the class
 * name written by writeParcelable selects the matching CREATOR.
 */
package com.cydario.utils.chess

import android.os.Parcel
import android.os.Parcelable

sealed class AvatarSource : Parcelable {
    data class Url(val url: String) : AvatarSource() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Url> =
                object : Parcelable.Creator<Url> {
                    // The !! throws if the parcel holds null here, which only happens when the
                    // parcel was not written by writeToParcel.
                    override fun createFromParcel(parcel: Parcel) = Url(parcel.readString()!!)
                    override fun newArray(size: Int): Array<Url?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(url)
    }

    data class Resource(val imageRes: Int) : AvatarSource() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Resource> =
                object : Parcelable.Creator<Resource> {
                    override fun createFromParcel(parcel: Parcel) = Resource(parcel.readInt())
                    override fun newArray(size: Int): Array<Resource?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(imageRes)
    }

    /**
     * As a data object there is exactly one Default instance, so createFromParcel can return it
     * rather than build one.
     */
    data object Default : AvatarSource() {
        @JvmField
        val CREATOR: Parcelable.Creator<Default> =
            object : Parcelable.Creator<Default> {
                override fun createFromParcel(parcel: Parcel): Default {
                    // Consumes the int written by writeToParcel so that later fields in the same
                    // parcel are read from the right position.
                    parcel.readInt()
                    return Default
                }

                override fun newArray(size: Int): Array<Default?> = arrayOfNulls(size)
            }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }
}
