package com.cydario.video.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The list a video was opened from. Written into a parcel as its ordinal, last in
 * VideoDetailsDisplayItem, and read back through CREATOR.
 */
enum class VideoSource : Parcelable {
    VIDEO_LISTS,
    IN_PROGRESS,
    COMPLETED,
    CHESS_KID_TV,
    SAVED,
    SEARCH;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ordinal)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoSource> = object : Parcelable.Creator<VideoSource> {
            override fun createFromParcel(parcel: Parcel) = entries[parcel.readInt()]

            override fun newArray(size: Int) = arrayOfNulls<VideoSource>(size)
        }
    }
}
