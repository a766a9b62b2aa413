/*
 * Reports a click on an upgrade entry point, passing the caller's source and context straight
 * through as event properties.
 */
package com.cydario.analytics.event.upgrade

import com.cydario.analytics.event.AnalyticsEvent

data class UpgradeEntryClickedEvent(
    val source: String,
    val context: String
) : AnalyticsEvent {
    override val eventName: String = "upgrade_entry_clicked"
    override val properties: Map<String, Any> = mapOf(
        "source" to source,
        "context" to context
    )
}
