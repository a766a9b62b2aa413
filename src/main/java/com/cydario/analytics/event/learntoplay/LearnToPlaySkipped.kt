/*
 * Same payload type as the level events, with its own event name.
 */
package com.cydario.analytics.event.learntoplay

data class LearnToPlaySkipped(
    override val data: LearnToPlayTrackingData,
) : LearnToPlayAnalyticsEvent() {
    override val eventName = "LearnToPlay - Skipped"
}
