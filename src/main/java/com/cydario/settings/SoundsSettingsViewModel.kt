/*
 * Holds the sound settings state, seeded from AppData when built, and hands each SoundsEvent to
 * handleSoundsEvent inside intent along with this view model.
 */
package com.cydario.settings

import com.cydario.statics.AppData
import com.cydario.utils_ui.mvi.CKViewModel

class SoundsSettingsViewModel(
    internal val appData: AppData
) : CKViewModel<SoundsSettingsViewModel.SoundsEvent, SoundsSettingsViewModel.SettingsSoundsState, SoundsSettingsViewModel.SoundsSideEffect>(
    initialState = SettingsSoundsState(
        soundEffectsEnabled = appData.isSoundsEnabled,
        botsEnabled = appData.isBotSpeechEnabled && appData.isSoundsEnabled
    )
) {
    sealed interface SoundsSideEffect {
        data object NavigateBack : SoundsSideEffect
    }

    sealed interface SoundsEvent {
        data class OnSoundEffectsToggled(val enabled: Boolean) : SoundsEvent
        data class OnBotsToggled(val enabled: Boolean) : SoundsEvent
        data object OnBack : SoundsEvent
    }

    override fun handleEvent(event: SoundsEvent) = intent {
        handleSoundsEvent(event, this@SoundsSettingsViewModel)
    }

    data class SettingsSoundsState(
        val soundEffectsEnabled: Boolean,
        val botsEnabled: Boolean,
    )
}
