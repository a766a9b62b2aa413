/*
 * Reports a finished rainbow road loop, with its rewards and what comes next.
 */
package com.cydario.analytics.event.puzzles

import com.cydario.analytics.event.AnalyticsEvent

data class PuzzleMapRainbowRoadLoopCompletedEvent(
    val loopNumber: Int,
    val rewardGems: Int,
    val rewardStars: Int,
    val nextAction: RainbowRoadNextAction,
) : AnalyticsEvent {

    enum class RainbowRoadNextAction(val value: String) {
        NEW_WORLD_UNLOCKED("newWorldUnlocked"),
        LOOP_AGAIN("loopAgain"),
    }

    override val eventName: String get() = "PuzzleMap - RainbowRoadLoopCompleted"

    /**
     * nextAction is sent as its value string, e.g. LOOP_AGAIN becomes "loopAgain".
     */
    override val properties: Map<String, Any> get() = mapOf(
        "loopNumber" to loopNumber,
        "rewardGems" to rewardGems,
        "rewardStars" to rewardStars,
        "nextAction" to nextAction.value,
    )
}
