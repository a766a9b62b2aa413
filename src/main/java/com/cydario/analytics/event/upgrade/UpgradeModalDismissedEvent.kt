/*
 * Reports that the upgrade modal was closed, sending source, context and how it was dismissed, the
 * last under the key dismiss_method.
 */
package com.cydario.analytics.event.upgrade

import com.cydario.analytics.event.AnalyticsEvent

data class UpgradeModalDismissedEvent(
    val source: String,
    val context: String,
    val dismissMethod: String
) : AnalyticsEvent {
    override val eventName: String = "upgrade_modal_dismissed"
    override val properties: Map<String, Any> = mapOf(
        "source" to source,
        "context" to context,
        "dismiss_method" to dismissMethod
    )
}
