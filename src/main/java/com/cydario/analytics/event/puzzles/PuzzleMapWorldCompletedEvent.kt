/*
 * Reports a completed world; daysToComplete may be unknown. hashCode and toString are written by
 * hand here, while equals stays generated.
 */
package com.cydario.analytics.event.puzzles

import com.cydario.analytics.event.AnalyticsEvent

data class PuzzleMapWorldCompletedEvent(
    val daysToComplete: Int?,
    val worldId: String,
    val worldTheme: String,
) : AnalyticsEvent {

    override val eventName: String get() = "PuzzleMap - WorldCompleted"

    /**
     * A null daysToComplete drops its key.
     */
    override val properties: Map<String, Any> get() = buildMap<String, Any> {
        put("worldId", worldId)
        put("worldTheme", worldTheme)
        daysToComplete?.let { put("daysToComplete", it) }
    }

    /**
     * Combines worldId, worldTheme, then daysToComplete, with null counting as 0. These are the
     * same three fields the generated equals compares, so equal events hash alike.
     */
    override fun hashCode(): Int {
        var result = worldId.hashCode()
        result = 31 * result + worldTheme.hashCode()
        result = 31 * result + (daysToComplete?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "PuzzleMapWorldCompletedEvent(worldId=$worldId, worldTheme=$worldTheme, daysToComplete=$daysToComplete)"
}
