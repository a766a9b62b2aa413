/*
 * Holds the details of one video for display and lets it travel between Android components as a
 * Parcel. writeToParcel flattens the fields in a fixed order, and ItemCreator rebuilds an instance
 * by reading them back in that same order. The nested source writes and reads its own fields
 * through VideoSource's parcel code. The companion helper returns a copy in which only the
 * viewer-state fields (completion, liked, disliked, saved) change.
 */
package com.cydario.video.model

import android.os.Parcel
import android.os.Parcelable

data class VideoDetailsDisplayItem(
    val id: String,
    val completion: Float,
    val title: String,
    val url: String,
    val category: String,
    val iconResId: Int,
    val iconBackgroundResId: Int,
    val date: String,
    val skillLevel: String,
    val levelResId: Int,
    val isFree: Boolean,
    val avatarUrl: String,
    val chessTitle: String?,
    val author: String,
    val description: String,
    val liked: Boolean,
    val disliked: Boolean,
    val saved: Boolean,
    val source: VideoSource
) : Parcelable {

    companion object {
        /**
         * Returns a new instance and leaves item unchanged; every field except the four passed in
         * comes from item.
         */
        fun copyWithStateChange(
            item: VideoDetailsDisplayItem,
            completion: Float,
            liked: Boolean,
            disliked: Boolean,
            saved: Boolean
        ) =
            item.copy(completion = completion, liked = liked, disliked = disliked, saved = saved)

        @JvmField
        val CREATOR: Parcelable.Creator<VideoDetailsDisplayItem> = ItemCreator()
    }

    override fun describeContents() = 0

    /**
     * Parcel stores no field names, so this write order must match the read order in
     * createFromParcel exactly. Adding or reordering a field on one side only would shift every
     * later read. Booleans are written as 1 for true and 0 for false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeFloat(completion)
        dest.writeString(title)
        dest.writeString(url)
        dest.writeString(category)
        dest.writeInt(iconResId)
        dest.writeInt(iconBackgroundResId)
        dest.writeString(date)
        dest.writeString(skillLevel)
        dest.writeInt(levelResId)
        dest.writeInt(if (isFree) 1 else 0)
        dest.writeString(avatarUrl)
        // chessTitle is the only nullable string, and createFromParcel reads it back without !!.
        dest.writeString(chessTitle)
        dest.writeString(author)
        dest.writeString(description)
        dest.writeInt(if (liked) 1 else 0)
        dest.writeInt(if (disliked) 1 else 0)
        dest.writeInt(if (saved) 1 else 0)
        // source appends its own fields after saved, so it must stay last on both the write and
        // the read side.
        source.writeToParcel(dest, flags)
    }

    class ItemCreator : Parcelable.Creator<VideoDetailsDisplayItem> {
        override fun createFromParcel(parcel: Parcel): VideoDetailsDisplayItem {
            // Each non-null string is read with !!, so a null in any of those positions throws a
            // NullPointerException. Any nonzero int is read back as true.
            return VideoDetailsDisplayItem(
                parcel.readString()!!, // id
                parcel.readFloat(), // completion
                parcel.readString()!!, // title
                parcel.readString()!!, // url
                parcel.readString()!!, // category
                parcel.readInt(), // iconResId
                parcel.readInt(), // iconBackgroundResId
                parcel.readString()!!, // date
                parcel.readString()!!, // skillLevel
                parcel.readInt(), // levelResId
                parcel.readInt() != 0, // isFree
                parcel.readString()!!, // avatarUrl
                parcel.readString(), // chessTitle
                parcel.readString()!!, // author
                parcel.readString()!!, // description
                parcel.readInt() != 0, // liked
                parcel.readInt() != 0, // disliked
                parcel.readInt() != 0, // saved
                VideoSource.CREATOR.createFromParcel(parcel) // source
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<VideoDetailsDisplayItem>(size)
    }
}
