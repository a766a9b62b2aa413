// Stand-in for Amplitude's Identify (com.amplitude:analytics-core): the user-property builder calls
// AmplitudeTracker makes; nothing reads the operations back, so none are kept.
package com.amplitude.core.events

class Identify {
    fun set(property: String, value: Any?): Identify = this

    fun unset(property: String): Identify = this
}
