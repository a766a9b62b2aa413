/*
 * Reports watch progress for a video, sending the id, the free and demo flags and the integer
 * progress as properties.
 */
package com.cydario.analytics.event.video

import com.cydario.analytics.event.AnalyticsEvent

data class VideoWatchedEvent(
    val isFree: Boolean,
    val isDemo: Boolean,
    val id: String,
    val progress: Int
) : AnalyticsEvent {
    override val eventName: String = "Video - WatchProgress"
    override val properties: Map<String, Any> = mapOf(
        "id" to id,
        "isFree" to isFree,
        "isDemo" to isDemo,
        "progress" to progress
    )

    // Hashed and printed with the id first, unlike the constructor order
    override fun hashCode(): Int {
        // Covers the same four fields as the generated equals, so equal events still hash equally
        // despite the changed order.
        var result = id.hashCode()
        result = result * 31 + isFree.hashCode()
        result = result * 31 + isDemo.hashCode()
        return result * 31 + progress.hashCode()
    }

    /**
     * Like the generated form, leaves out eventName and properties.
     */
    override fun toString(): String =
        "VideoWatchedEvent(id=$id, isFree=$isFree, isDemo=$isDemo, progress=$progress)"
}
