/*
 * Shares the level-complete event's payload type; only the event name differs.
 */
package com.cydario.analytics.event.learntoplay

data class LearnToPlayLevelStarted(
    override val data: LearnToPlayTrackingData,
) : LearnToPlayAnalyticsEvent() {
    override val eventName = "LearnToPlay - LevelStart"
}
