/*
 * Subclasses give data and a name; the final properties is rebuilt by data.toMap() on every read.
 */
package com.cydario.analytics.event.learntoplay

import com.cydario.analytics.event.AnalyticsEvent

abstract class LearnToPlayAnalyticsEvent : AnalyticsEvent {

    final override val properties: Map<String, Any>
        get() = data.toMap()

    abstract val data: LearnToPlayTrackingData
}
