/*
 * Routes each settings effect to the fragment: most become view-model navigation calls, membership
 * starts the upgrade flow with the Settings source, and logout calls the logouter with false.
 */
package com.cydario.settings

import com.cydario.utils.upgrade.UpgradeEventData

internal class SettingsEventCollector(private val fragment: SettingsFragment) {
    /**
     * Each branch reaches into the fragment's members, so they must be set before effects are
     * collected.
     */
    suspend fun collect(event: SettingsEffect) {
        when (event) {
            SettingsEffect.NavigateToSounds -> fragment.viewModel.navigateToSounds()
            SettingsEffect.NavigateToLanguage -> fragment.viewModel.navigateToLanguage()
            SettingsEffect.NavigateToMembership -> fragment.upgradeRouter.onUpgradeEvent(UpgradeEventData.Settings)
            SettingsEffect.NavigateToGamesAndPuzzles -> fragment.viewModel.navigateToGamesAndPuzzles()
            SettingsEffect.NavigateToDeveloperSettings -> fragment.viewModel.navigateToDeveloperSettings()
            SettingsEffect.NavigateBack -> fragment.viewModel.navigateBack()
            SettingsEffect.NavigateToPrivacy -> fragment.appRouter.popToRoot()
            SettingsEffect.Logout -> fragment.logouter.onToggle(false)
        }
    }
}
