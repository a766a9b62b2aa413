package com.cydario.settings

import androidx.lifecycle.viewModelScope
import com.cydario.lessons.presentation.learntoplay.DispatchLambda
import com.cydario.logging.Log2
import com.cydario.utils.rethrowIfCancellation
import kotlinx.coroutines.launch

internal fun SettingsGamesAndPuzzlesViewModel.scheduleRemoteUpdate(
    newState: SettingsGamesAndPuzzlesViewModel.GamesAndPuzzlesState,
    previousState: SettingsGamesAndPuzzlesViewModel.GamesAndPuzzlesState
) {
    // Launched in viewModelScope, so the caller returns at once and the save is cancelled together
    // with the view model.
    viewModelScope.launch {
        appData.applySettingsItem(SettingsItem(isAvailableForSlowChessChallenge = newState.availableForSlowChessChallenge))

        try {
            settingsService.saveSettings()
        } catch (e: Exception) {
            // Cancellation is rethrown so a cancelled save never triggers the rollback below.
            e.rethrowIfCancellation()
            Log2.errorWithThrowable(
                "SettingsGamesAndPuzzlesViewModel",
                e,
                "Error when updating settings"
            )
            // Roll the UI and the local setting back to the previous state
            intent {
                reduce(DispatchLambda(1, previousState))
            }
            appData.applySettingsItem(SettingsItem(isAvailableForSlowChessChallenge = previousState.availableForSlowChessChallenge))
        }
    }
}
