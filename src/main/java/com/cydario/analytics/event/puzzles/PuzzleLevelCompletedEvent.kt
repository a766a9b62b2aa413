/*
 * Reports a finished puzzle level, combining level, reward and landmark fields with the puzzle's
 * own attributes into one flat property map.
 */
package com.cydario.analytics.event.puzzles

import com.cydario.analytics.event.AnalyticsEvent

data class PuzzleLevelCompletedEvent(
    val levelId: String,
    val worldId: String,
    val starsEarned: Int?,
    val gemsEarned: Int?,
    val isLandmarkLevel: Boolean,
    val landmarkId: String?,
    val landmarkIndex: Int?,
    val puzzle: PuzzleAttributes,
) : AnalyticsEvent {

    override val eventName: String get() = "PuzzleLevel - Completed"

    /**
     * Rebuilt on each read, and each null optional field leaves its key out.
     */
    override val properties: Map<String, Any> get() = buildMap<String, Any> {
        put("levelId", levelId)
        put("worldId", worldId)
        starsEarned?.let { put("starsEarned", it) }
        gemsEarned?.let { put("gemsEarned", it) }
        put("isLandmarkLevel", isLandmarkLevel)
        landmarkId?.let { put("landmarkId", it) }
        landmarkIndex?.let { put("landmarkIndex", it) }
        // Merged last; none of these keys clash with the level keys above.
        putAll(puzzle.toMap())
    }
}
