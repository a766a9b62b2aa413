/*
 * Starts a game from the sheet, branching on the game mode held in state.
 */
package com.cydario.play.timecontrol.presentation

import com.cydario.play.timecontrol.model.GameMode
import com.cydario.play.timecontrol.model.TimeControlAction
import com.cydario.play.timecontrol.model.TimeControlState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<TimeControlState, TimeControlAction>.handleStart(
    viewModel: TimeControlViewModel,
) {
    // VS_KID hands off to a sub-intent and returns before any navigation. PASS_AND_PLAY posts
    // Dismiss and then falls through to the navigation below.
    when (state.gameMode) {
        GameMode.VS_KID -> {
            // A game against another kid is started by its own intent; no navigation follows here.
            viewModel.subIntent { startVsKidGame(viewModel) }
            return
        }
        GameMode.PASS_AND_PLAY -> postSideEffect(TimeControlAction.Dismiss.INSTANCE)
    }

    // Only pass-and-play reaches this point. Navigation runs on the main dispatcher.
    withContext(Dispatchers.Main) {
        viewModel.navigator.navigateToMyGames2()
    }
}
