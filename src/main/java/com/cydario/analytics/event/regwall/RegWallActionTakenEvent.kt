/*
 * Builds the "Onboard - RegWallActionTaken" analytics event, which sends only the chosen action's
 * value under "action".
 */
package com.cydario.analytics.event.regwall

import com.cydario.analytics.event.AnalyticsEvent

/**
 * The action is private, so other code sees it only through the property map.
 */
data class RegWallActionTakenEvent(
    private val action: RegWallAction,
) : AnalyticsEvent {
    override val eventName: String
        get() = "Onboard - RegWallActionTaken"

    override val properties: Map<String, Any>
        get() = mapOf(
            "action" to action.value
        )
}
