/*
 * Applies a picked time mode, saving Fast minutes only in Play mode, then closes the picker after
 * a short pause.
 */
package com.cydario.play.timecontrol.presentation

import com.cydario.play.timecontrol.model.PlayMode
import com.cydario.play.timecontrol.model.TimeControlEvent
import com.cydario.play.timecontrol.model.TimeControlMode
import com.cydario.play.timecontrol.model.TimeControlAction
import com.cydario.play.timecontrol.model.TimeControlState
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<TimeControlState, TimeControlAction>.handleDelayed(
    event: TimeControlEvent.OnTimeModeSelected,
    viewModel: TimeControlViewModel,
) {
    val timeMode = event.timeMode
    if (timeMode is TimeControlMode.Fast && viewModel.mode == PlayMode.Play) {
        viewModel.timePreferences.saveFastTime(timeMode.minutes)
    }
    reduce {
        state.onTimeSelected(event.timeMode)
    }
    // Let the selection show briefly before the picker closes
    delay(160L)
    // The picker closes only if no other selection replaced this one during the delay. For
    // example, if Fast and then Slow are picked within 160 ms, the Fast handler skips closing and
    // the Slow handler closes it.
    if (state.timeMode == event.timeMode) {
        reduce {
            state.closePicker()
        }
    }
}
