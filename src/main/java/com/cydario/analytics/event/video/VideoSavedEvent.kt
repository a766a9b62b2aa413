/*
 * Reports a video save action, sending the video id and the isSaved flag as a Boolean property.
 */
package com.cydario.analytics.event.video

import com.cydario.analytics.event.AnalyticsEvent

data class VideoSavedEvent(
    val id: String,
    val isSaved: Boolean
) : AnalyticsEvent {
    override val eventName: String = "Video - Saved"
    override val properties: Map<String, Any> = mapOf(
        "id" to id,
        "isSaved" to isSaved
    )
}
