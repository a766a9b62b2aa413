/*
 * Plays a world-to-world transition as a timed chain of phase reductions inside an Orbit intent.
 * The rings are removed, the welcome card is shown, the clouds are requested, the rings fill, the
 * next world is loaded behind them, it is revealed, and the chain ends at Idle. The fixed delays
 * add up to 9380 ms, plus the load time.
 */
package com.cydario.puzzles.presentation.worldmap

import com.cydario.analytics.event.puzzles.PuzzleMapWorldTransitionViewedEvent
import com.cydario.logging.Log2
import com.cydario.utils.rethrowIfCancellation
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.syntax.Syntax

private suspend fun Syntax<PuzzleWorldMapViewModel.State, PuzzleWorldMapViewModel.ViewEffect>.RunWorldTransitionCoroutine(
    viewModel: PuzzleWorldMapViewModel,
    nextWorldId: String,
) {
    // Captured before selectedThemeId is swapped, so analytics reports the world being left.
    val currentWorldId = state.selectedThemeId

    reduce { state.copy(worldTransition = WorldMapPhase.OuterRingRemoved(nextWorldId)) }
    delay(1600)

    reduce { state.copy(worldTransition = WorldMapPhase.MiddleRingRemoved(nextWorldId)) }
    delay(1900)

    reduce { state.copy(worldTransition = WorldMapPhase.InnerRingRemoved(nextWorldId)) }
    delay(880)

    reduce { state.copy(worldTransition = WorldMapPhase.WelcomeCardVisible(nextWorldId)) }
    delay(1600)

    // Track the transition once the welcome card has been shown
    viewModel.tracker.track(
        PuzzleMapWorldTransitionViewedEvent(
            worldId = currentWorldId,
            nextWorldId = nextWorldId,
            trigger = when {
                // Read after 5980 ms of delays, so the flag's value at this moment picks the
                // trigger.
                state.isEndlessWorldFlag -> PuzzleMapWorldTransitionViewedEvent.WorldTransitionTrigger.RAINBOW_ROAD_EXIT
                else -> PuzzleMapWorldTransitionViewedEvent.WorldTransitionTrigger.WORLD_COMPLETED
            },
        )
    )

    postSideEffect(PuzzleWorldMapViewModel.ViewEffect.ShowClouds)

    reduce {
        state.copy(worldTransition = WorldMapPhase.FillingRings(nextWorldId))
    }
    delay(1500)

    // Swapped before loading, so if the load fails the id points at the next world while the rest
    // of the state stays as before.
    reduce { state.copy(selectedThemeId = nextWorldId) }

    // Close any open world dialogs while the world is swapped
    postSideEffect(PuzzleWorldMapViewModel.ViewEffect.DismissWorldsDialog)

    viewModel.puzzleWorldMapManager.prepare()

    val preparedState = try {
        viewModel.loadWorldBehindClouds(nextWorldId, false)
    } catch (e: Exception) {
        // Cancellation is rethrown so the sequence stops. Any other failure is logged and becomes
        // null, and the transition carries on.
        rethrowIfCancellation(e)
        Log2.errorWithThrowable(
            "PuzzleWorldMapViewModel",
            e,
            "Failed to load $nextWorldId behind the clouds",
        )
        null
    }

    // Apply the loaded world state, if loading succeeded
    preparedState?.let { prepared -> reduce { prepared } }
    delay(400)

    // Number of the current level in the freshly loaded world
    val guaranteedIndex = viewModel.container.stateFlow.value.levels
        .firstOrNull { it.isCurrent }
        ?.level
        ?.number
    reduce { state.copy(worldTransition = WorldMapPhase.Revealing(nextWorldId, guaranteedIndex)) }
    delay(1500)

    // Clear the transition phase, then hide the clouds
    reduce { state.copy(worldTransition = WorldMapPhase.Idle) }
    // Idle is reduced first, and the cloud dialog dismisses itself when it sees Idle.
    postSideEffect(PuzzleWorldMapViewModel.ViewEffect.HideClouds)
}
