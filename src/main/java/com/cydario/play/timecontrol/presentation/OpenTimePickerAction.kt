/*
 * Orbit step that reduces the state to a copy with timePickerOpen set to true.
 */
package com.cydario.play.timecontrol.presentation

import com.cydario.play.timecontrol.model.TimeControlAction
import com.cydario.play.timecontrol.model.TimeControlState
import org.orbitmvi.orbit.syntax.Syntax

suspend fun Syntax<TimeControlState, TimeControlAction>.openTimePicker() {
    reduce { state.copy(timePickerOpen = true) }
}
