/*
 * Builds the "Quest - Completed" analytics event: the quest type, action count and stars, plus an
 * optional bot code.
 */
package com.cydario.analytics.event.quests

import com.cydario.analytics.event.AnalyticsEvent

data class QuestCompletedEvent(
    val type: String,
    val actionsCount: Int,
    val stars: Int,
    val botCode: String?,
) : AnalyticsEvent {
    override val eventName: String
        get() = "Quest - Completed"

    override val properties: Map<String, Any>
        get() = buildMap {
            put("type", type)
            put("actionsCount", actionsCount)
            put("stars", stars)
            // A null botCode skips this key, so the map holds three entries without a bot code and
            // four with one.
            botCode?.let {
                put("botCode", it)
            }
        }
}
