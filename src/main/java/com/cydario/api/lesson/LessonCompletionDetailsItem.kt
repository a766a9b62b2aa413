/*
 * Holds a lesson's completion details, filled from JSON by the generated Moshi adapter and passed
 * between Android components as a Parcelable. writeToParcel and createFromParcel must use the same
 * field order: topic id, optional position index behind a presence flag, video flag as an int,
 * status by enum name, progress and score.
 */
package com.cydario.api.lesson

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonCompletionDetailsItem(
    val nextTopicId: String?,
    val nextPositionIndex: Int?,
    val hasViewedVideo: Boolean,
    val status: LessonCompletionStatus,
    val progress: Int,
    val score: Int,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonCompletionDetailsItem> =
            object : Parcelable.Creator<LessonCompletionDetailsItem> {
                override fun createFromParcel(parcel: Parcel): LessonCompletionDetailsItem {
                    return LessonCompletionDetailsItem(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt() != 0,
                        LessonCompletionStatus.valueOf(parcel.readString()!!),
                        parcel.readInt(),
                        parcel.readInt())
                }

                override fun newArray(size: Int): Array<LessonCompletionDetailsItem?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nextTopicId)
        // Presence flag followed by the value when set
        if (nextPositionIndex == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(nextPositionIndex)
        }
        dest.writeInt(if (hasViewedVideo) 1 else 0)
        dest.writeString(status.name)
        dest.writeInt(progress)
        dest.writeInt(score)
    }
}
