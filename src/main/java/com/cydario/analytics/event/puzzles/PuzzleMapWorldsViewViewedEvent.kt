/*
 * Builds the "PuzzleMap - WorldsViewViewed" analytics event, reporting how many worlds are
 * unlocked and, when known, the current world id.
 */
package com.cydario.analytics.event.puzzles

import com.cydario.analytics.event.AnalyticsEvent

data class PuzzleMapWorldsViewViewedEvent(
    val currentWorldId: String?,
    val worldsUnlockedCount: Int,
) : AnalyticsEvent {
    override val eventName: String
        get() = "PuzzleMap - WorldsViewViewed"
    override val properties: Map<String, Any>
        get() = buildMap {
            // A null world id leaves the key out of the map instead of storing a null value.
            currentWorldId?.let { put("currentWorldId", it) }
            put("worldsUnlockedCount", worldsUnlockedCount)
        }
}
