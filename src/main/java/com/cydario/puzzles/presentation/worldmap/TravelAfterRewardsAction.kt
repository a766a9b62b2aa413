/*
 * Reads the AwaitingTravel phase, waits, then starts either a lap transition or a handoff travel
 * as a new intent on the view model; any other phase does nothing.
 */
package com.cydario.puzzles.presentation.worldmap

import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel.PuzzleWorldMapState
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<PuzzleWorldMapState, *>.travelAfterRewards(
    viewModel: PuzzleWorldMapViewModel,
) {
    var awaiting: WorldMapPhase.AwaitingTravel? = null

    // reduce is used only to read the phase; the state is returned unchanged.
    reduce {
        awaiting = state.worldTransition as? WorldMapPhase.AwaitingTravel
        state
    }

    val currentTransitionState = awaiting
    if (currentTransitionState == null) return

    // 600 ms when no landmarks were earned, 1800 ms otherwise.
    delay(if (state.earnedLandmarks.isEmpty()) 600L else 1_800L)

    val nextWorldCode = currentTransitionState.nextWorldCode
    val newLap = currentTransitionState.newLap

    if (newLap) {
        viewModel.intent {
            runLapTransition(nextWorldCode)
        }
    } else {
        viewModel.intent {
            beginHandoffTravel(nextWorldCode)
        }
    }
}
