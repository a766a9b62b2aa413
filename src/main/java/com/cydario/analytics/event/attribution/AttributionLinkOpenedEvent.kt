/*
 * Analytics event for an opened attribution link. Because path and isAuthenticated are added after
 * the caller's parameters, they replace any parameter that uses the same key.
 */
package com.cydario.analytics.event.attribution

import com.cydario.analytics.event.AnalyticsEvent

internal data class AttributionLinkOpenedEvent(
    private val path: String,
    private val isAuthenticated: Boolean,
    private val parameters: LinkedHashMap<String, Any>,
) : AnalyticsEvent {
    override val eventName: String
        get() = "Attribution - LinkOpened"

    override val properties: Map<String, Any>
        get() = parameters + mapOf("path" to path, "isAuthenticated" to isAuthenticated)
}
