package com.cydario.analytics.event.puzzles

import com.cydario.analytics.event.AnalyticsEvent

/** A guest started a puzzle; source tells where from. */
data class PuzzleStartedEvent(
    val source: Source,
) : AnalyticsEvent {

    enum class Source(val value: String) {
        PUZZLES_TAB("puzzles_tab"),
    }

    override val eventName: String
        get() = "Puzzles - PuzzleStarted"

    override val properties: Map<String, Any>
        get() = mapOf("source" to source.value)
}
