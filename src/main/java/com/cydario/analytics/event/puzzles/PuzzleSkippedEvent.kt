/*
 * Builds the "Puzzles - PuzzleSkipped" analytics event, reporting the level, world and puzzle ids
 * and how many correct moves came before the skip.
 */
package com.cydario.analytics.event.puzzles

import com.cydario.analytics.event.AnalyticsEvent

data class PuzzleSkippedEvent(
    val levelId: String,
    val worldId: String,
    val puzzleId: String,
    val correctMovesBeforeSkip: Int,
) : AnalyticsEvent {

    override val eventName: String
        get() = "Puzzles - PuzzleSkipped"

    /**
     * All four fields are non-null, so each key is always present, and a new map is built on every
     * read.
     */
    override val properties: Map<String, Any>
        get() = mapOf(
            "levelId" to levelId,
            "worldId" to worldId,
            "puzzleId" to puzzleId,
            "correctMovesBeforeSkip" to correctMovesBeforeSkip
        )
}
