/*
 * Combines a lesson's info, its access flags and its completion details, read from JSON and passed
 * between components as a Parcelable. writeToParcel writes the nested lesson first, then three
 * flags as ints, then the nested completion. createFromParcel reads them back in that same order
 * through each nested CREATOR.
 */
package com.cydario.api.lesson

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonDetailsItem(
    val lesson: LessonInfoItem,
    val hasAccess: Boolean,
    val isUnlocked: Boolean,
    val isBlockedByPaywall: Boolean,
    val completion: LessonCompletionDetailsItem,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonDetailsItem> =
            object : Parcelable.Creator<LessonDetailsItem> {
                override fun createFromParcel(parcel: Parcel): LessonDetailsItem {
                    return LessonDetailsItem(
                        LessonInfoItem.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        LessonCompletionDetailsItem.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<LessonDetailsItem?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nested items are written inline with no length or marker, so any change to their parcel
        // layout shifts every later field here.
        lesson.writeToParcel(dest, flags)
        dest.writeInt(if (hasAccess) 1 else 0)
        dest.writeInt(if (isUnlocked) 1 else 0)
        dest.writeInt(if (isBlockedByPaywall) 1 else 0)
        completion.writeToParcel(dest, flags)
    }
}
