package com.cydario.settings

import com.cydario.play.timecontrol.presentation.ForwardingFunction
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<Any, SettingsSoundsViewModel.SoundsSideEffect>.handleSoundsEvent(
    event: SettingsSoundsViewModel.SoundsEvent,
    viewModel: SettingsSoundsViewModel
) {
    when (event) {
        is SettingsSoundsViewModel.SoundsEvent.OnSoundEffectsToggled -> {
            viewModel.appData.setSoundsEnabled(event.enabled)
            // Turning sound effects off also turns bot speech off in app data; turning them on
            // leaves bot speech as stored.
            if (!event.enabled) {
                viewModel.appData.setBotSpeechEnabled(false)
                reduce(SettingsStateReducer(0))
            } else {
                reduce(SettingsStateReset())
            }
        }

        is SettingsSoundsViewModel.SoundsEvent.OnBotsToggled -> {
            viewModel.appData.setBotSpeechEnabled(event.enabled)
            reduce(ForwardingFunction(1, event))
        }

        // Back only posts the navigation side effect.
        SettingsSoundsViewModel.SoundsEvent.SoundsOnBack -> {
            postSideEffect(SettingsSoundsViewModel.SoundsSideEffect.SoundsNavigateBack)
        }
    }
}
