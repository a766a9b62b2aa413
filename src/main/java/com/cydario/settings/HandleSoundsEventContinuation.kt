/*
 * Handles sounds-screen events: each toggle writes the setting to appData and then mirrors it into
 * the Orbit state, and OnBack only posts a navigation side effect.
 */
package com.cydario.settings

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<SoundsSettingsViewModel.SettingsSoundsState, SoundsSettingsViewModel.SoundsSideEffect>.handleSoundsEvent(
    event: SoundsSettingsViewModel.SoundsEvent,
    viewModel: SoundsSettingsViewModel
) {
    when (event) {
        is SoundsSettingsViewModel.SoundsEvent.OnSoundEffectsToggled -> {
            viewModel.appData.isSoundsEnabled = event.enabled
            // Turning sound effects off also turns bot speech off in appData and replaces the
            // state with a new one where both are false; turning them on changes only
            // soundEffectsEnabled, so botsEnabled stays as it was.
            if (!event.enabled) {
                viewModel.appData.isBotSpeechEnabled = false
                reduce { SoundsSettingsViewModel.SettingsSoundsState(soundEffectsEnabled = false, botsEnabled = false) }
            } else {
                reduce { state.copy(soundEffectsEnabled = event.enabled) }
            }
        }

        is SoundsSettingsViewModel.SoundsEvent.OnBotsToggled -> {
            viewModel.appData.isBotSpeechEnabled = event.enabled
            reduce { state.copy(botsEnabled = event.enabled) }
        }

        SoundsSettingsViewModel.SoundsEvent.OnBack -> {
            postSideEffect(SoundsSettingsViewModel.SoundsSideEffect.NavigateBack)
        }
    }
}
