/*
 * Reports a failed email validation during signup by merging the shared signup properties with the
 * error details passed in at construction.
 */
package com.cydario.analytics.event.onboarding

import com.cydario.analytics.event.AnalyticsEvent

data class EmailValidationFailedEvent(
    val data: SignupAmplitudeData,
    val statusCode: Int?,
    val code: String,
    val parameter: String?,
    val reason: String?,
    val description: String?,
) : AnalyticsEvent {

    override val eventName = "Onboard - EmailValidationFailed"

    override val properties: Map<String, Any>
        get() = buildMap<String, Any> {
            // Signup properties go in first, so any later key with the same name replaces their
            // value.
            putAll(data.properties)
            // Each nullable error detail is added only when present, while code is always sent.
            statusCode?.let { put("statusCode", it) }
            put("code", code)
            parameter?.let { put("parameter", it) }
            reason?.let { put("reason", it) }
            description?.let { put("description", it) }
        }
}
