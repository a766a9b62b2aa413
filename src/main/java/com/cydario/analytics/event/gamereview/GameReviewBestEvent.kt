/*
 * Defines the "Game Review - Best" analytics event, whose only property is the tracking name of
 * the reviewed game's type.
 */
package com.cydario.analytics.event.gamereview

import com.cydario.analytics.event.AnalyticsEvent

data class GameReviewBestEvent(private val gameType: GameReviewType) : AnalyticsEvent {

    override val eventName = "Game Review - Best"

    override val properties: Map<String, Any> get() =
        mapOf(
            "gameType" to gameType.trackingName,
        )
}
