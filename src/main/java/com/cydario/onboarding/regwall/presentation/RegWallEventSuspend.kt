/*
 * Sends OnDisplayed through the callback once and returns Unit without suspending.
 */
package com.cydario.onboarding.regwall.presentation

import com.cydario.onboarding.regwall.model.RegwallAction

internal suspend fun RegWallEventSuspend(onEvent: (RegwallAction) -> Unit) = Unit.also {
    onEvent(RegwallAction.OnDisplayed.INSTANCE)
}
