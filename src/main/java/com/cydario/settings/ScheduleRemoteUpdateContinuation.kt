/*
 * Saves the slow-chess challenge setting in the background after the state has already been
 * reduced. The local value is applied first and then the remote save runs; on failure, both the UI
 * state and the local value return to previousState.
 */
package com.cydario.settings

import androidx.lifecycle.viewModelScope
import com.cydario.logging.Log2
import com.cydario.utils.rethrowIfCancellation
import kotlinx.coroutines.launch

internal fun GamesAndPuzzlesViewModel.scheduleRemoteUpdate(
    newState: GamesAndPuzzlesViewModel.SettingsGamesAndPuzzlesState,
    previousState: GamesAndPuzzlesViewModel.SettingsGamesAndPuzzlesState
) {
    viewModelScope.launch {
        appData.applySettingsItem(SettingsItem(isAvailableForSlowChessChallenge = newState.isAvailableForSlowChessChallenge))

        try {
            settingsService.saveSettings()
        } catch (e: Exception) {
            // Runs before logging, so a rethrown cancellation skips both the log and the rollback.
            e.rethrowIfCancellation()
            Log2.errorWithThrowable(
                "GamesAndPuzzlesViewModel",
                e,
                "Error when updating settings"
            )
            // Roll the UI and the local setting back to the previous state
            intent {
                reduce { previousState }
            }
            appData.applySettingsItem(SettingsItem(isAvailableForSlowChessChallenge = previousState.isAvailableForSlowChessChallenge))
        }
    }
}
