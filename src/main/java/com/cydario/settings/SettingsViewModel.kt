/*
 * Turns settings-screen events into one-shot navigation effects through the CKViewModel intent
 * pipeline. It starts from a default SettingsState that nothing here changes. Each event maps to
 * exactly one effect, and only OnMembership also records an upgrade-opened analytics event first.
 * The screen sends SettingsEvent values to handleEvent and collects SettingsEffect values to
 * navigate or log out.
 */
package com.cydario.settings

import android.os.Build
import com.cydario.analytics.tracking.UpgradeTracker
import com.cydario.utils.upgrade.UpgradeEventData
import com.cydario.utils_ui.mvi.CKViewModel

class SettingsViewModel(
    private val upgradeModalTracker: UpgradeTracker
) : CKViewModel<SettingsViewModel.SettingsEvent, SettingsViewModel.SettingsState, SettingsViewModel.SettingsEffect>(
    SettingsViewModel.SettingsState()
) {

    /**
     * isLanguageVisible is true only on Android 13 (TIRAMISU) and above and is evaluated when the
     * state is built; developer settings start hidden.
     */
    data class SettingsState(
        val versionText: String = "3.4.3-138",
        val isDeveloperSettingsVisible: Boolean = false,
        val isLanguageVisible: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    )

    sealed interface SettingsEffect {
        data object NavigateBack : SettingsEffect
        data object NavigateToMembership : SettingsEffect
        data object NavigateToDeveloperSettings : SettingsEffect
        data object NavigateToGamesAndPuzzles : SettingsEffect
        data object NavigateToSounds : SettingsEffect
        data object NavigateToLanguage : SettingsEffect
        data object NavigateToPrivacy : SettingsEffect
        data object Logout : SettingsEffect
    }

    sealed interface SettingsEvent {
        data object OnBack : SettingsEvent
        data object OnMembership : SettingsEvent
        data object OnDeveloperSettings : SettingsEvent
        data object OnGamesAndPuzzles : SettingsEvent
        data object OnSounds : SettingsEvent
        data object OnLanguage : SettingsEvent
        data object OnPrivacy : SettingsEvent
        data object OnLogout : SettingsEvent
    }

    /**
     * The when is exhaustive over the sealed SettingsEvent, so a new event will not compile until
     * it is handled here.
     */
    override fun handleEvent(event: SettingsEvent) = intent {
        when (event) {
            SettingsEvent.OnBack -> postSideEffect(SettingsEffect.NavigateBack)
            SettingsEvent.OnMembership -> {
                // Tracking, tagged with the Settings source name, runs before the membership
                // navigation effect is posted.
                upgradeModalTracker.trackUpgradeOpened(UpgradeEventData.Settings.eventName)
                postSideEffect(SettingsEffect.NavigateToMembership)
            }

            SettingsEvent.OnDeveloperSettings -> postSideEffect(SettingsEffect.NavigateToDeveloperSettings)
            SettingsEvent.OnGamesAndPuzzles -> postSideEffect(SettingsEffect.NavigateToGamesAndPuzzles)
            SettingsEvent.OnSounds -> postSideEffect(SettingsEffect.NavigateToSounds)
            SettingsEvent.OnLanguage -> postSideEffect(SettingsEffect.NavigateToLanguage)
            SettingsEvent.OnPrivacy -> postSideEffect(SettingsEffect.NavigateToPrivacy)
            SettingsEvent.OnLogout -> postSideEffect(SettingsEffect.Logout)
        }
    }
}
