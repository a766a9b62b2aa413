/*
 * Holds a video's source list and poster and lets it travel inside an Android Parcel; equality and
 * hashing cover both fields.
 */
package com.cydario.api.lesson

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VideoMediaItem(val sources: List<String>, val poster: String) : Parcelable {
    override fun describeContents() = 0

    /**
     * Fields are written sources first, then poster; createFromParcel reads them in the same
     * order, so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(sources)
        dest.writeString(poster)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoMediaItem) return false

        if (sources != other.sources) return false
        if (poster != other.poster) return false

        return true
    }

    /**
     * Combines the fields with the usual 31 multiplier: an empty source list (hash 1) and poster
     * "a" (hash 97) give 31 * 1 + 97 = 128.
     */
    override fun hashCode(): Int {
        var result = sources.hashCode()
        result = 31 * result + poster.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoMediaItem(sources=$sources, poster=$poster)"
    }

    class VideoMediaItemCreator : Parcelable.Creator<VideoMediaItem> {
        override fun createFromParcel(parcel: Parcel) = VideoMediaItem(
            sources = parcel.createStringArrayList()!!,
            poster = parcel.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<VideoMediaItem?>(size)
    }

    companion object {
        @JvmField
        val CREATOR = VideoMediaItemCreator()
    }
}
