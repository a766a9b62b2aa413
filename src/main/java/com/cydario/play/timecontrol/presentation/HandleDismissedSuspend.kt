/*
 * Hides the time-control sheet, clearing its visibility and the open time picker together in one
 * state reduction.
 */
package com.cydario.play.timecontrol.presentation

import com.cydario.play.timecontrol.model.TimeControlAction
import com.cydario.play.timecontrol.model.TimeControlState
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<TimeControlState, TimeControlAction>.handleDismissed(
    viewModel: TimeControlViewModel,
) {
    reduce { state.copy(sheetVisible = false, timePickerOpen = false) }
}
