/*
 * Defines the home screen tap event, sending the tapped element's elementName under the same key,
 * rebuilt on each properties read.
 */
package com.cydario.analytics.event.home

import com.cydario.analytics.event.AnalyticsEvent

data class HomeScreenElementTappedEvent(
    private val element: HomeElement,
) : AnalyticsEvent {

    override val eventName = "Homescreen - ElementTapped"

    override val properties: Map<String, Any> get() =
        mapOf(
            "elementName" to element.elementName,
        )
}
