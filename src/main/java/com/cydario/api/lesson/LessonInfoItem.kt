/*
 * Holds a lesson's id, level, video, name, description and topic count, and can be read from JSON
 * or passed through an Android Parcel. writeToParcel and ParcelCreator.createFromParcel must
 * handle the seven fields in the same order, because a Parcel is read back by position, not by
 * name.
 */
package com.cydario.api.lesson

import android.os.Parcel
import android.os.Parcelable
import com.cydario.utils.user.LevelItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonInfoItem(
    val id: String,
    val level: LevelItem,
    val videoId: String,
    val videoMedia: VideoMediaItem,
    val name: String,
    val description: String,
    val topicCount: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            // level is written with writeParcelable, which is why the read side passes a class
            // loader. videoMedia below is written inline instead and read back directly through
            // VideoMediaItem.CREATOR.
            writeParcelable(level, flags)
            writeString(videoId)
            videoMedia.writeToParcel(this, flags)
            writeString(name)
            writeString(description)
            writeInt(topicCount)
        }
    }

    class ParcelCreator : Parcelable.Creator<LessonInfoItem> {
        /**
         * Each !! throws if a string or the level comes back null, so a parcel that does not match
         * writeToParcel fails here instead of yielding a partial item.
         */
        override fun createFromParcel(parcel: Parcel): LessonInfoItem = LessonInfoItem(
            id = parcel.readString()!!,
            level = parcel.readParcelable<LevelItem>(LessonInfoItem::class.java.classLoader)!!,
            videoId = parcel.readString()!!,
            videoMedia = VideoMediaItem.CREATOR.createFromParcel(parcel),
            name = parcel.readString()!!,
            description = parcel.readString()!!,
            topicCount = parcel.readInt(),
        )

        override fun newArray(count: Int): Array<LessonInfoItem?> = arrayOfNulls(count)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonInfoItem> = ParcelCreator()
    }
}
