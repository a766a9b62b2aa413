package com.cydario.video.model

import com.squareup.moshi.JsonClass

/**
 * Status update for a video: liked, disliked, saved and how much of it was watched
 */
@JsonClass(generateAdapter = true)
data class VideoStatusUpdateRequest(
    val isLiked: Boolean? = null,
    val isDisliked: Boolean? = null,
    val isSaved: Boolean? = null,
    val completion: Float? = null,
)
