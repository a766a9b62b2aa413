/*
 * Reports a video dislike action, sending the video id and the isDisliked flag as a Boolean
 * property.
 */
package com.cydario.analytics.event.video

import com.cydario.analytics.event.AnalyticsEvent

data class VideoDislikedEvent(
    val id: String,
    val isDisliked: Boolean
) : AnalyticsEvent {
    override val eventName: String = "Video - Disliked"
    override val properties: Map<String, Any> = mapOf(
        "id" to id,
        "isDisliked" to isDisliked
    )
}
