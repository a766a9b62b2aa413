/*
 * Reports the start of a puzzle level with its level, world and puzzle count.
 */
package com.cydario.analytics.event.puzzles

import com.cydario.analytics.event.AnalyticsEvent

data class PuzzleLevelStartedEvent(
    val levelId: String,
    val worldId: String,
    val puzzleCountInLevel: Int,
) : AnalyticsEvent {

    override val eventName: String get() = "PuzzleLevel - Started"

    /**
     * All three keys are always present.
     */
    override val properties: Map<String, Any> get() = mapOf(
        "levelId" to levelId,
        "worldId" to worldId,
        "puzzleCountInLevel" to puzzleCountInLevel,
    )
}
