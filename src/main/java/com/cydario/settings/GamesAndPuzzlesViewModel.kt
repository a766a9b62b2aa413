/*
 * Holds the games-and-puzzles toggle state, seeding its five fields from the matching AppData
 * flags when the view model is built. Every SettingsEvent is routed inside intent to
 * handleGamesEvent, which receives this view model. The event, state and single NavigateBack
 * side-effect types are nested here and serve as the CKViewModel type arguments. settingsService
 * and appData are internal, so code in the same module can reach them.
 */
package com.cydario.settings

import com.cydario.statics.AppData
import com.cydario.utils_ui.mvi.CKViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class GamesAndPuzzlesViewModel(
    internal val settingsService: SettingsService,
    internal val appData: AppData,
) : CKViewModel<GamesAndPuzzlesViewModel.SettingsEvent, GamesAndPuzzlesViewModel.SettingsGamesAndPuzzlesState, GamesAndPuzzlesViewModel.SettingsSideEffect>(
    initialState = SettingsGamesAndPuzzlesState(
        showLegalMoves = appData.isShowLegalMoves,
        liveConfirmMove = appData.isShowSubmitMoveLive,
        liveAutoPromote = appData.isAutoPromoteToQueen,
        isAvailableForSlowChessChallenge = appData.isAvailableForSlowChessChallenge,
        flipBoardPassAndPlay = appData.isFlipBoardAfterMove,
    )
) {
    /**
     * One event per toggle, each carrying the switch's new value, plus OnBack from the toolbar
     * arrow.
     */
    sealed interface SettingsEvent {
        data class OnShowLegalMovesToggled(val enabled: Boolean) : SettingsEvent
        data class OnLiveConfirmMoveToggled(val enabled: Boolean) : SettingsEvent
        data class OnLiveAutoPromoteToggled(val enabled: Boolean) : SettingsEvent
        data class OnAvailableForChallengeToggled(val enabled: Boolean) : SettingsEvent
        data class OnFlipBoardToggled(val enabled: Boolean) : SettingsEvent
        data object OnBack : SettingsEvent
    }

    sealed interface SettingsSideEffect {
        data object NavigateBack : SettingsSideEffect
    }

    data class SettingsGamesAndPuzzlesState(
        val showLegalMoves: Boolean,
        val liveConfirmMove: Boolean,
        val liveAutoPromote: Boolean,
        val isAvailableForSlowChessChallenge: Boolean,
        val flipBoardPassAndPlay: Boolean,
    )
    
    /**
     * Keeps the last launched update so the next call can cancel it.
     */
    private var currentJob: Job? = null

    // Cancels any pending update before launching a new one
    private fun restartCollection(
        state: SettingsGamesAndPuzzlesState,
        newState: SettingsGamesAndPuzzlesState
    ) { 
        currentJob?.cancel() 
        // Launched in viewModelScope, so the job is also cancelled when the view model is cleared;
        // both states are passed on unchanged.
        currentJob = viewModelScope.launch {
            scheduleRemoteUpdate(state, newState)
        }
    }

    /**
     * The qualified this@GamesAndPuzzlesViewModel names the view model itself, since a bare this
     * inside intent's lambda may refer to that lambda's receiver.
     */
    override fun handleEvent(event: SettingsEvent) = intent {
        handleGamesEvent(event, this@GamesAndPuzzlesViewModel)
    }
}
