/*
 * Reports that the view moved from one world to another, and whether completing a world or leaving
 * the rainbow road caused it.
 */
package com.cydario.analytics.event.puzzles

import com.cydario.analytics.event.AnalyticsEvent

data class PuzzleMapWorldTransitionViewedEvent(
    val fromWorldId: String,
    val toWorldId: String,
    val trigger: WorldTransitionTrigger,
) : AnalyticsEvent {

    enum class WorldTransitionTrigger(val value: String) {
        WORLD_COMPLETED("worldCompleted"),
        RAINBOW_ROAD_EXIT("rainbowRoadExit"),
    }

    override val eventName: String get() = "PuzzleMap - WorldTransitionViewed"

    /**
     * trigger is sent as its value string, e.g. RAINBOW_ROAD_EXIT becomes "rainbowRoadExit".
     */
    override val properties: Map<String, Any> get() = mapOf(
        "fromWorldId" to fromWorldId,
        "toWorldId" to toWorldId,
        "trigger" to trigger.value,
    )
}
