/*
 * Signup event for the user type step, with properties inherited unchanged from SignupEvent.
 */
package com.cydario.analytics.event.onboarding

data class SignupRoleSelectedEvent(
    override val data: SignupAmplitudeData,
) : SignupEvent() {

    override val eventName = "Onboard - UserType"
}
