/*
 * Defines the "Game Review - Start" analytics event; like the Best event, it sends only gameType,
 * taken from trackingName.
 */
package com.cydario.analytics.event.gamereview

import com.cydario.analytics.event.AnalyticsEvent

data class GameReviewStartEvent(private val gameType: GameReviewType) : AnalyticsEvent {

    override val eventName = "Game Review - Start"

    override val properties: Map<String, Any> get() =
        mapOf(
            "gameType" to gameType.trackingName,
        )
}
