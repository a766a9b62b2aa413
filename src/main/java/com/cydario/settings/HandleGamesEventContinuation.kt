/*
 * Handles each settings event for the games-and-puzzles screen inside an Orbit intent. Local
 * toggles write the new value to appData and then reduce the matching state field. The slow-chess
 * challenge toggle instead updates state optimistically and hands both the old and new state to
 * scheduleRemoteUpdate, which may roll it back. OnBack changes no state and only posts a
 * navigation side effect.
 */
package com.cydario.settings

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<GamesAndPuzzlesViewModel.SettingsGamesAndPuzzlesState, GamesAndPuzzlesViewModel.SettingsSideEffect>.handleGamesEvent(
    event: GamesAndPuzzlesViewModel.SettingsEvent,
    viewModel: GamesAndPuzzlesViewModel
) {
    when (event) {
        is GamesAndPuzzlesViewModel.SettingsEvent.OnAvailableForChallengeToggled -> {
            // The state before the change is kept so scheduleRemoteUpdate can restore it if the
            // remote save fails.
            val state = this.state
            val newState = state.copy(
                isAvailableForSlowChessChallenge = event.enabled
            )
            reduce { newState }
            viewModel.scheduleRemoteUpdate(newState, state)
        }

        is GamesAndPuzzlesViewModel.SettingsEvent.OnShowLegalMovesToggled -> {
            viewModel.appData.isShowLegalMoves = event.enabled
            reduce { state.copy(showLegalMoves = event.enabled) }
        }

        is GamesAndPuzzlesViewModel.SettingsEvent.OnLiveConfirmMoveToggled -> {
            viewModel.appData.isShowSubmitMoveLive = event.enabled
            reduce { state.copy(liveConfirmMove = event.enabled) }
        }

        is GamesAndPuzzlesViewModel.SettingsEvent.OnLiveAutoPromoteToggled -> {
            viewModel.appData.isAutoPromoteToQueen = event.enabled
            reduce { state.copy(liveAutoPromote = event.enabled) }
        }

        is GamesAndPuzzlesViewModel.SettingsEvent.OnFlipBoardToggled -> {
            viewModel.appData.isFlipBoardAfterMove = event.enabled
            reduce { state.copy(flipBoardPassAndPlay = event.enabled) }
        }

        GamesAndPuzzlesViewModel.SettingsEvent.OnBack -> {
            postSideEffect(GamesAndPuzzlesViewModel.SettingsSideEffect.NavigateBack)
        }
    }
}
