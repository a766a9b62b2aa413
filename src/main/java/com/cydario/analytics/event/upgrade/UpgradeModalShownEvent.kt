/*
 * Reports that the upgrade modal appeared, with the caller's source and context as its only two
 * properties.
 */
package com.cydario.analytics.event.upgrade

import com.cydario.analytics.event.AnalyticsEvent

data class UpgradeModalShownEvent(
    val source: String,
    val context: String
) : AnalyticsEvent {
    override val eventName: String = "upgrade_modal_shown"
    override val properties: Map<String, Any> = mapOf(
        "source" to source,
        "context" to context
    )
}
