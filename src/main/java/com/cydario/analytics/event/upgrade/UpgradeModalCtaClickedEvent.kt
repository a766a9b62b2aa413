/*
 * Reports a call-to-action click inside the upgrade modal, sending the Kotlin ctaLabel field under
 * the snake_case key cta_label.
 */
package com.cydario.analytics.event.upgrade

import com.cydario.analytics.event.AnalyticsEvent

data class UpgradeModalCtaClickedEvent(
    val source: String,
    val context: String,
    val ctaLabel: String
) : AnalyticsEvent {
    override val eventName: String = "upgrade_modal_cta_clicked"
    override val properties: Map<String, Any> = mapOf(
        "source" to source,
        "context" to context,
        "cta_label" to ctaLabel
    )
}
