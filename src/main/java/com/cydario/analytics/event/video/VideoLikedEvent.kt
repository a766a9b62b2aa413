/*
 * Reports a video like action, sending the video id and the isLiked flag as a Boolean property.
 */
package com.cydario.analytics.event.video

import com.cydario.analytics.event.AnalyticsEvent

data class VideoLikedEvent(
    val id: String,
    val isLiked: Boolean
) : AnalyticsEvent {
    override val eventName: String = "Video - Liked"
    override val properties: Map<String, Any> = mapOf(
        "id" to id,
        "isLiked" to isLiked
    )
}
