// Stand-in for the Amplitude analytics client (com.amplitude:analytics-android), which no registry
// here serves: the calls AmplitudeTracker makes, sending and keeping nothing.
package com.amplitude.android

import com.amplitude.core.events.Identify

class Amplitude {
    fun setDeviceId(deviceId: String) = Unit

    fun setUserId(userId: String?) = Unit

    fun identify(identify: Identify) = Unit

    fun track(eventType: String, eventProperties: Map<String, Any?>?) = Unit

    fun reset() = Unit
}
