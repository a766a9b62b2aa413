/*
 * Subclasses give data and a name; by default properties reads data.properties on each access.
 */
package com.cydario.analytics.event.onboarding

import com.cydario.analytics.event.AnalyticsEvent

abstract class SignupEvent : AnalyticsEvent {

    abstract val data: SignupAmplitudeData

    override val properties: Map<String, Any>
        get() = data.properties
}
