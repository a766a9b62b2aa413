/*
 * Reports a click on the free-trial offer as an analytics event whose source is always
 * subscription_page, with only the context supplied by the caller.
 */
package com.cydario.analytics.event.upgrade

import com.cydario.analytics.event.AnalyticsEvent

data class SubscriptionTryForFreeClickedEvent(
    val context: String
) : AnalyticsEvent {
    override val eventName: String = "subscription_try_for_free_clicked"
    override val properties: Map<String, Any> = mapOf(
        "source" to "subscription_page",
        "context" to context
    )
}
