/*
 * Wraps the closePicker state transform in a single Orbit reduce, so an intent can hide the time
 * picker with one call.
 */
package com.cydario.play.timecontrol.presentation

import com.cydario.play.timecontrol.model.TimeControlAction
import com.cydario.play.timecontrol.model.TimeControlState
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<TimeControlState, TimeControlAction>.closeTimePicker() {
    reduce {
        state.closePicker()
    }
}
