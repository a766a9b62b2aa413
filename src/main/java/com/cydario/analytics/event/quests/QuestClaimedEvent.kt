/*
 * Builds the "Quest - Claimed" analytics event from the quest type, its action count and its
 * stars.
 */
package com.cydario.analytics.event.quests

import com.cydario.analytics.event.AnalyticsEvent

data class QuestClaimedEvent(
    val type: String,
    val actionsCount: Int,
    val stars: Int,
) : AnalyticsEvent {
    override val eventName: String
        get() = "Quest - Claimed"

    /**
     * Every key is always present because none of the fields can be null.
     */
    override val properties: Map<String, Any>
        get() = mapOf(
            "type" to type,
            "actionsCount" to actionsCount,
            "stars" to stars,
        )
}
