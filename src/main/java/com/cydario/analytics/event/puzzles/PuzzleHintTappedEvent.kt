/*
 * Defines an event for hint taps: the stage decides which of two event names is reported.
 */
package com.cydario.analytics.event.puzzles

import com.cydario.analytics.event.AnalyticsEvent

/**
 * A user taps a puzzle hint button; [stage] selects the event name.
 */
data class PuzzleHintTappedEvent(
    val stage: HintStage,
    val levelId: String?,
    val worldId: String?,
    val puzzleId: String,
) : AnalyticsEvent {

    enum class HintStage(val eventName: String) {
        FIRST("Puzzles - HintFirstTapped"),
        SECOND("Puzzles - HintSecondTapped"),
    }

    /**
     * Stored once at construction from the stage, e.g. SECOND yields "Puzzles - HintSecondTapped".
     */
    override val eventName: String = stage.eventName

    /**
     * Rebuilt on each read, and a null levelId or worldId drops its key.
     */
    override val properties: Map<String, Any> get() = buildMap<String, Any> {
        levelId?.let { put("levelId", it) }
        worldId?.let { put("worldId", it) }
        put("puzzleId", puzzleId)
    }
}
