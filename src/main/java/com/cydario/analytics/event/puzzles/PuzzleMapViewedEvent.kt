/*
 * Reports that a world map was viewed, with its theme, active path type and unlocked level count.
 */
package com.cydario.analytics.event.puzzles

import com.cydario.analytics.event.AnalyticsEvent

data class PuzzleMapViewedEvent(
    val worldId: String,
    val worldTheme: String,
    val activePathType: PuzzleTrack,
    val unlockedLevelCount: Int,
) : AnalyticsEvent {

    override val eventName: String get() = "PuzzleMap - Viewed"

    override val properties: Map<String, Any> get() = mapOf(
        "worldId" to worldId,
        "worldTheme" to worldTheme,
        "activePathType" to activePathType.value,
        "unlockedLevelCount" to unlockedLevelCount,
    )
}
