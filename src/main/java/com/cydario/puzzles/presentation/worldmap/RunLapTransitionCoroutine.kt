package com.cydario.puzzles.presentation.worldmap

import com.cydario.logging.Log2
import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel.PuzzleWorldMapState
import com.cydario.utils.rethrowIfCancellation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Runs the transition to the [mapKey] lap: the new lap is loaded behind the
 * portal, then the walk, arrival and reverse-lap steps follow with fixed delays.
 */
internal suspend fun Syntax<PuzzleWorldMapState, *>.RunLapTransitionCoroutine(
    viewModel: PuzzleWorldMapViewModel,
    mapKey: String,
) {
    val coverReady = CompletableDeferred<Unit>()
    viewModel.setPortalCoveredSignal(coverReady)
    reduce { applyChallengeTick(mapKey) }
    viewModel.clearPortalSignalAfterDelay(coverReady)
    reduce { applyChallengeDispatch(mapKey) }
    viewModel.eventProcessor.start()
    // A failed load is logged and the current lap stays in place.
    val nextState = try {
        viewModel.startLoadMap(mapKey, isBackground = false)
    } catch (e: Exception) {
        // Cancellation is rethrown so it is not logged as a failed load.
        e.rethrowIfCancellation()
        Log2.errorWithThrowable(
            "PuzzleWorldMapViewModel",
            e,
            "Failed to load the next lap of $mapKey behind the portal",
        )
        null
    }
    if (nextState != null) {
        reduce { applyMapInit(nextState) }
    }
    // After the load, the steps are 700, 1000 and 800 ms apart, 2.5 s in all.
    delay(700L)
    reduce { applyBeginWalkTransition(mapKey) }
    delay(1000L)
    reduce { applyActionTransitionMap(mapKey) }
    delay(800L)
    // Read after the new lap is applied; null when no level is the current goal.
    val assignedReverseOriginId =
        state.levels.firstOrNull { it.isCurrentLevelGoal }?.level?.number
    reduce { applyBeginReverseLapTransition(assignedReverseOriginId) }
}
