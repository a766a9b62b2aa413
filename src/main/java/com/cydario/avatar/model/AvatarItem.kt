/*
 * Describes one avatar part: its code, version, category, animation frames, trigger name, a
 * file-format version and an optional color. The parcel layout is fixed: code, version, category
 * name, frame count, the frames, trigger name, riveFileVersion, then a 0/1 flag followed by the
 * color when the flag is 1. createFromParcel reads exactly that sequence.
 */
package com.cydario.avatar.model

import android.os.Parcel
import android.os.Parcelable
import api.avatar.AvatarItemCategory
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvatarItem(
    val code: String,
    val version: Int,
    val category: AvatarItemCategory,
    val animationImages: List<AvatarAsset>,
    val triggerName: String,
    val riveFileVersion: Int = 1,
    val color: AvatarItemColor? = null
): Parcelable {
    companion object CREATOR : Parcelable.Creator<AvatarItem> {
        /**
         * category travels as its enum name and is restored with valueOf, which throws
         * IllegalArgumentException if the reading process has no constant with that name.
         */
        override fun createFromParcel(parcel: Parcel): AvatarItem =
            AvatarItem(
                code = parcel.readString()!!,
                version = parcel.readInt(),
                category = AvatarItemCategory.valueOf(parcel.readString()!!),
                animationImages = mutableListOf<AvatarAsset>().apply {
                    // The count written by writeToParcel says how many assets follow. A count of 2
                    // reads two AvatarAssets, and a count of 0 yields an empty list.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(AvatarAsset.createFromParcel(parcel))
                    }
                },
                triggerName = parcel.readString()!!,
                riveFileVersion = parcel.readInt(),
                color = if (parcel.readInt() == 0) null else AvatarItemColor.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<AvatarItem?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(code)
            it.writeInt(version)
            it.writeString(category.name)
            it.writeInt(animationImages.size)
            animationImages.forEach { item -> item.writeToParcel(it, flags) }
            it.writeString(triggerName)
            it.writeInt(riveFileVersion)
            // The let block returns the Unit result of color.writeToParcel, which is never null.
            // Because of that, writeInt(0) runs only when color itself is null, and exactly one
            // flag is written either way.
            color?.let { color ->
                it.writeInt(1)
                color.writeToParcel(it, flags)
            } ?: it.writeInt(0)
        }
    }
}
