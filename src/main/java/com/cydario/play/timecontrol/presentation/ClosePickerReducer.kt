package com.cydario.play.timecontrol.presentation

import com.cydario.play.timecontrol.model.TimeControlState

/**
 * Closes the time picker only; the chosen time mode and all other fields are kept.
 */
internal fun TimeControlState.closePicker(): TimeControlState {
    return this.copy(
        timePickerOpen = false,
    )
}
