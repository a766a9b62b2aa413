/*
 * Builds the analytics event for a sale web view being opened, named after the campaign, with the
 * source as its only property.
 */
package com.cydario.analytics.event.sale

import com.cydario.analytics.event.AnalyticsEvent

data class SaleWebViewOpenedEvent(
    val campaign: String,
    val source: String,
) : AnalyticsEvent {

    /**
     * The campaign is put in front of the name once at construction, so "Spring" gives "Spring
     * Sale - WebViewOpened".
     */
    private val name = "$campaign Sale - WebViewOpened"

    override val eventName: String
        get() = name

    override val properties: Map<String, Any>
        get() = mapOf(
            "source" to source
        )
}
