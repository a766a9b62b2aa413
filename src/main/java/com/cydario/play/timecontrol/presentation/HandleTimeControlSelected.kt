/*
 * Applies a friend's updated online indicator and recomputes the time mode from it.
 */
package com.cydario.play.timecontrol.presentation

import com.cydario.play.timecontrol.model.PlayMode
import com.cydario.play.timecontrol.model.TimeControlAction
import com.cydario.play.timecontrol.model.TimeControlEvent
import com.cydario.play.timecontrol.model.TimeControlState
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<TimeControlState, TimeControlAction>.handleTimeControlSelected(
    selectedOption: TimeControlEvent.OnFriendStatusUpdated,
    viewModel: TimeControlViewModel,
) {
    // Reading mode into a local val lets the smart cast to PlayMode.Friend work for copy. In any
    // other mode the event changes nothing.
    val currentMode = state.mode
    if (currentMode is PlayMode.Friend) {
        // The intermediate state is built first so resolveTimeMode sees the new indicator. If it
        // ran on the old state, it would resolve the time mode from the stale friend status.
        val newState = state.copy(
            mode = currentMode.copy(onlineIndicator = selectedOption.indicator),
        )
        reduce {
            newState.copy(
                timeMode = TimeControlViewModel.resolveTimeMode(viewModel, newState, viewModel.timePreferences.selectedTimeControl),
            )
        }
    }
}
