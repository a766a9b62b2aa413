/*
 * Shared learn-to-play payload, flattened to a map with optional onboarding signup properties.
 */
package com.cydario.analytics.event.learntoplay

import com.cydario.analytics.event.onboarding.SignupAmplitudeData

data class LearnToPlayTrackingData(
    private val isAuthenticated: Boolean,
    private val level: Int,
    private val code: String,
    private val source: LearnToPlaySource,
    private val onboardingTrackingData: SignupAmplitudeData?,
) {
    fun toMap(): Map<String, Any> {
        return buildMap {
            put("isAuthenticated", isAuthenticated)
            put("level", level)
            put("code", code)
            put("source", source.source)
            // Added last, so any onboarding key equal to one above replaces it; when this is null,
            // the map holds just the four keys.
            onboardingTrackingData?.let { putAll(it.properties) }
        }
    }
}
