/*
 * Leaves the time-control flow for the friends screen. The picker is closed in state and a Dismiss
 * side effect is posted before navigation starts.
 */
package com.cydario.play.timecontrol.presentation

import com.cydario.play.timecontrol.model.TimeControlAction
import com.cydario.play.timecontrol.model.TimeControlState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<TimeControlState, TimeControlAction>.handleGoToFriends(
    viewModel: TimeControlViewModel,
) {
    reduce { state.copy(timePickerOpen = false) }
    postSideEffect(TimeControlAction.Dismiss.INSTANCE)

    // Only the navigator call is moved to the main dispatcher, and only after the reduction and
    // the side effect have been posted.
    withContext(Dispatchers.Main) {
        viewModel.navigator.navigateToFriends()
    }
}
