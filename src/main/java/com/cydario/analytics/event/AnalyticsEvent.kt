/*
 * An event to track: a name plus its map of properties.
 */
package com.cydario.analytics.event

interface AnalyticsEvent {

    val eventName: String

    val properties: Map<String, Any>
}
