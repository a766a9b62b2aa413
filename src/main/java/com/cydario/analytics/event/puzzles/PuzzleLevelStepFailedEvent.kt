/*
 * Reports a failed step in a puzzle level, with the step index, the attempt number and the
 * puzzle's attributes.
 */
package com.cydario.analytics.event.puzzles

import com.cydario.analytics.event.AnalyticsEvent

data class PuzzleLevelStepFailedEvent(
    val levelId: String,
    val worldId: String,
    val stepIndex: Int,
    val attemptNumber: Int,
    val puzzle: PuzzleAttributes,
) : AnalyticsEvent {

    override val eventName: String get() = "PuzzleLevel - StepFailed"

    override val properties: Map<String, Any> get() = buildMap<String, Any> {
        put("levelId", levelId)
        put("worldId", worldId)
        put("stepIndex", stepIndex)
        put("attemptNumber", attemptNumber)
        // Adds puzzleId, puzzleRating and any non-null optional puzzle fields.
        putAll(puzzle.toMap())
    }
}
