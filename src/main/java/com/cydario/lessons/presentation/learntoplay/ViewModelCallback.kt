package com.cydario.lessons.presentation.learntoplay

import com.cydario.onboarding.presentation.guest.GuestMeFragment
import com.cydario.play.PlayViewModel
import com.cydario.settings.SettingsViewModel
import com.cydario.utils.analytics.AnalyticsScreen

/**
 * The index fixes both the cast and the call. Indexes 0 to 2 need a one-argument event sink for
 * that screen's events. Any other index needs a GuestMeFragment.
 */
class ViewModelCallback(@JvmField val index: Int, @JvmField val target: Any) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> (target as (LearnToPlayViewModel.Event) -> Unit)(LearnToPlayViewModel.Event.OnTryItClick)
            1 -> (target as (PlayViewModel.Event) -> Unit)(PlayViewModel.Event.OnClick)
            2 -> (target as (SettingsViewModel.SettingsEvent) -> Unit)(SettingsViewModel.SettingsEvent.OnClick)
            else -> (target as GuestMeFragment).router.trackEvent(AnalyticsScreen.ME_HOME)
        }
    }
}
