/*
 * Describes a color variant for an item: its code, category, thumbnail asset and trigger name. It
 * is parceled as code, category name, the thumbnail's two strings, then trigger name, and
 * createFromParcel reads back in that same sequence.
 */
package com.cydario.avatar.model

import android.os.Parcel
import android.os.Parcelable
import api.avatar.AvatarItemCategory
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvatarItemColor(
    val code: String,
    val category: AvatarItemCategory,
    val thumbnail: AvatarAsset,
    val triggerName: String
): Parcelable {
    companion object CREATOR : Parcelable.Creator<AvatarItemColor> {
        /**
         * valueOf throws on a category name the reader does not know. The thumbnail is read inline
         * and consumes exactly its url and code strings before triggerName, so that field must sit
         * in the same place in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): AvatarItemColor =
            AvatarItemColor(
                code = parcel.readString()!!,
                category = AvatarItemCategory.valueOf(parcel.readString()!!),
                thumbnail = AvatarAsset.createFromParcel(parcel),
                triggerName = parcel.readString()!!
            )

        override fun newArray(size: Int): Array<AvatarItemColor?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(code)
            it.writeString(category.name)
            thumbnail.writeToParcel(it, flags)
            it.writeString(triggerName)
        }
    }
}
