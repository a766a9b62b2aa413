/*
 * Describes one video as received in JSON, with a Moshi adapter generated for it. The JSON key
 * createTime is bound to createTimeInSeconds, and thumbnailFile is the only nullable field.
 */
package com.cydario.video.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoItem(
    val id: String,
    val name: String,
    val description: String,
    val author: AuthorItem,
    val url: String,
    val filePath: String,
    val minutes: Int,
    @Json(name = "createTime")
    val createTimeInSeconds: Long,
    val thumbnailFile: String?,
    val isFree: Boolean,
    val viewCount: Int,
    val skillLevel: String,
    val category: VideoCategoryItem,
    val language: Int,
    val completion: Float,
    val isLiked: Boolean,
    val isDisliked: Boolean,
    val isSaved: Boolean
) {
    companion object {
        /**
         * Returns a copy with the url, completion and the liked, disliked and saved flags
         * replaced; all other fields are kept from item.
         */
        fun copyWithUrlAndCompletion(
            item: VideoItem,
            url: String,
            completion: Float,
            isLiked: Boolean,
            isDisliked: Boolean,
            isSaved: Boolean
        ) = item.copy(
            url = url,
            completion = completion,
            isLiked = isLiked,
            isDisliked = isDisliked,
            isSaved = isSaved
        )
    }
}
