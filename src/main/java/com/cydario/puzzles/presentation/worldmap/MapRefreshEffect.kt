/*
 * Refreshes the puzzle world map inside an Orbit intent. It reads the latest completion, switches
 * theme when one resolves, refetches slices for the selected theme, tracks progression and may
 * queue a travel intent. A failed fetch is logged and does not stop the steps after it. The
 * finally block clears the view model's load-in-progress flag on every exit, including the early
 * return.
 */
package com.cydario.puzzles.presentation.worldmap

import com.cydario.avatar.presentation.composables.StateTransformer
import com.cydario.logging.Log
import com.cydario.profile.friend.FriendLayoutMapper
import com.cydario.utils.rethrowIfCancellation
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<PuzzleWorldMapViewModel.PuzzleWorldMapState, PuzzleWorldMapViewModel.ViewEffect>.MapRefreshEffect(
    viewModel: PuzzleWorldMapViewModel,
) {
    try {
        // Skips while a load is running or before any slices exist; the finally block still runs.
        if (state.isLoading || state.slices.isEmpty()) return
        val completion = viewModel.completionRepository.getCompletion()
        val targetThemeId = completion?.let { viewModel.resolveThemeId(it) }
        if (targetThemeId != null) {
            reduce(StateTransformer(1, targetThemeId, completion))
        }
        try {
            val slices = viewModel.fetchMapForTheme(
                state.selectedThemeId,
                if (completion != null && targetThemeId != null) {
                    completion.completedWorldCode
                } else {
                    null
                },
            )
            reduce(FriendLayoutMapper(1, slices))
        } catch (e: Exception) {
            // Cancellation is rethrown so a cancelled coroutine is not logged as a refresh
            // failure.
            e.rethrowIfCancellation()
            Log.errorWithThrowable(
                tag = "PuzzleWorldMapViewModel",
                message = "Failed to refresh map",
                throwable = e,
            )
        }
        viewModel.trackMainProgression()
        // Travel starts as a separate intent, and only when a target theme resolved and no avatar
        // transition is already set.
        if (targetThemeId != null && state.avatarTransition == null) {
            viewModel.intent { TravelAfterRewardsAction(viewModel) }
        }
    } finally {
        viewModel.clearLoadInProgress()
    }
}
