/*
 * Builds the analytics event for a tab switch, with the destination tab always reported under
 * tabName.
 */
package com.cydario.analytics.event.navigation

import com.cydario.analytics.event.AnalyticsEvent

data class TabSwitchedEvent(val fromTab: String?, val toTab: String) : AnalyticsEvent {

    override val eventName = "Navigation - TabSwitched"

    override val properties: Map<String, Any>
        get() = buildMap<String, Any> {
            put("tabName", toTab)
            // A null fromTab leaves previousTabName out of the map entirely rather than storing a
            // null.
            fromTab?.let {
                put("previousTabName", it)
            }
        }
}
