/*
 * Reports opening of the membership page, rebuilding its properties from UpgradeEventData on every
 * read.
 */
package com.cydario.analytics.event.upgrade

import com.cydario.analytics.event.AnalyticsEvent
import com.cydario.utils.upgrade.UpgradeEventData

data class UpgradeScreenOpenedEvent(
    val eventData: UpgradeEventData
) : AnalyticsEvent {
    override val eventName: String = "Upgrade - MembershipPage"
    override val properties: Map<String, String>
        get() = mutableMapOf(
            "source" to eventData.eventName
        ).apply {
            // Runs after source is set, so a source key in eventProperties replaces
            // eventData.eventName.
            putAll(eventData.eventProperties)
        }.toMap()
}
