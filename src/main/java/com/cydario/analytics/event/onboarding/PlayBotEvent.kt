/*
 * Reports whether the user accepted the play-bot step, adding an accepted flag to the properties
 * supplied by the SignupEvent base.
 */
package com.cydario.analytics.event.onboarding

class PlayBotEvent(
    override val data: SignupAmplitudeData,
    private val accepted: Boolean,
) : SignupEvent() {

    override val eventName = "Onboard - PlayBot"

    override val properties: Map<String, Any>
        get() = buildMap<String, Any> {
            putAll(super.properties)
            put("accepted", accepted)
        }
}
