/*
 * Holds the regwall's visibility in a StateFlow that app-level callbacks and UI actions update. A
 * cold start as a guest shows the regwall, while a mute change, a CTA click or a close hides it. A
 * CTA click or a close also records an analytics event. The regwallShown flag limits the shown
 * event to one per display, and updateState clears it whenever the state leaves SHOWN.
 */
package com.cydario.onboarding.regwall

import com.cydario.analytics.event.regwall.RegWallAction
import com.cydario.analytics.event.regwall.RegWallActionTakenEvent
import com.cydario.analytics.event.regwall.RegWallShownEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.onboarding.navigation.OnboardingNavigator
import com.cydario.onboarding.regwall.model.RegWallState
import com.cydario.onboarding.regwall.model.RegwallAction
import com.cydario.utils.analytics.AnalyticsScreen
import com.cydario.utils.interfaces.AppStateListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RegwallManager(
    private val onboardingRouter: OnboardingNavigator,
    private val amplitudeTracker: AmplitudeTracker
) : AppStateListener {
    /**
     * The regwall starts hidden until onColdStart reports the login status.
     */
    private val mutableState = MutableStateFlow(RegWallState.NONE)
    val regwallState: StateFlow<RegWallState> = mutableState.asStateFlow()
    private var regwallShown = false

    private fun updateState(state: RegWallState) {
        mutableState.value = state
        // Clearing the flag here lets the next display be tracked again. For example, a guest cold
        // start followed by two OnDisplayed calls gives one shown event, then a close resets the
        // flag, so a later display is counted again.
        if (state != RegWallState.SHOWN) regwallShown = false
    }

    override fun onMuteChanged(isMuted: Boolean) {
        // The regwall is hidden whether muting was turned on or off.
        updateState(RegWallState.NONE)
    }

    fun handleEvent(event: RegwallAction) {
        when (event) {
            // The shown event is tracked only once per display
            RegwallAction.OnDisplayed.INSTANCE -> if (regwallShown) {
                return
            } else {
                regwallShown = true
                amplitudeTracker.trackEvent(RegWallShownEvent.INSTANCE)
            }
            // Showing the regwall never changes the state here, and only these two actions hide
            // it.
            RegwallAction.OnCtaClick.INSTANCE -> {
                amplitudeTracker.trackEvent(RegWallActionTakenEvent(RegWallAction.AUTHENTICATE))
                onboardingRouter.trackEvent(AnalyticsScreen.DOWNLOAD_REG_WALL)
                updateState(RegWallState.NONE)
            }
            RegwallAction.OnClose.INSTANCE -> {
                amplitudeTracker.trackEvent(RegWallActionTakenEvent(RegWallAction.CLOSED))
                updateState(RegWallState.NONE)
            }
        }
    }

    override fun onColdStart(loggedIn: Boolean) {
        // A cold start as a guest shows the regwall, and a logged-in one hides it.
        updateState(if (loggedIn) RegWallState.NONE else RegWallState.SHOWN)
    }
}
