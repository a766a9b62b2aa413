package com.cydario.settings

import androidx.compose.foundation.lazy.layout.n_2
import com.cydario.avatar.presentation.AvatarShopIndexReducer
import com.cydario.avatar.presentation.AvatarShopMultiReducer
import com.cydario.avatar.presentation.AvatarStateFunction
import com.cydario.lessons.presentation.learntoplay.DispatchLambda
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<SettingsGamesAndPuzzlesViewModel.GamesAndPuzzlesState, SettingsGamesAndPuzzlesViewModel.SettingsSideEffect>.handleGamesEvent(
    event: SettingsGamesAndPuzzlesViewModel.SettingsEvent,
    viewModel: SettingsGamesAndPuzzlesViewModel
) {
    when (event) {
        is SettingsGamesAndPuzzlesViewModel.SettingsEvent.OnAvailableForChallengeToggled -> {
            // The state is captured before reducing so it can be passed to the remote update as
            // the rollback target if saving fails.
            val state = this.state
            val newState = state.copy(
                availableForSlowChessChallenge = event.enabled
            )
            reduce(DispatchLambda(1, newState))
            // Only challenge availability goes through a remote save; the other toggles below are
            // written to local app data and then reduced.
            viewModel.scheduleRemoteUpdate(newState, state)
        }

        is SettingsGamesAndPuzzlesViewModel.SettingsEvent.OnShowLegalMovesToggled -> {
            viewModel.appData.setShowLegalMoves(event.enabled)
            reduce(AvatarStateFunction(1, event))
        }

        is SettingsGamesAndPuzzlesViewModel.SettingsEvent.OnLiveConfirmMoveToggled -> {
            viewModel.appData.setShowSubmitMoveLive(event.enabled)
            reduce(AvatarShopIndexReducer(1, event))
        }

        is SettingsGamesAndPuzzlesViewModel.SettingsEvent.OnLiveAutoPromoteToggled -> {
            viewModel.appData.setAutoPromoteToQueen(event.enabled)
            reduce(n_2(3, event))
        }

        is SettingsGamesAndPuzzlesViewModel.SettingsEvent.OnFlipBoardToggled -> {
            viewModel.appData.setFlipBoardAfterMove(event.enabled)
            reduce(AvatarShopMultiReducer(1, event))
        }

        // Back changes no state and only posts the navigation side effect.
        SettingsGamesAndPuzzlesViewModel.SettingsEvent.SettingsOnBack -> {
            postSideEffect(SettingsGamesAndPuzzlesViewModel.SettingsSideEffect.SettingsNavigateBack)
        }
    }
}
