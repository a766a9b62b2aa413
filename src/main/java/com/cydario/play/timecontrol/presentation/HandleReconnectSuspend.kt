/*
 * Clears any popup in state first, then asks the live connection to send its clear event, in that
 * order.
 */
package com.cydario.play.timecontrol.presentation

import com.cydario.play.timecontrol.model.PopupMetadata
import com.cydario.play.timecontrol.model.TimeControlAction
import com.cydario.play.timecontrol.model.TimeControlState
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<TimeControlState, TimeControlAction>.handleReconnect(
    viewModel: TimeControlViewModel,
) {
    reduce { state.copy(popupMetadata = PopupMetadata.None) }
    viewModel.connection.sendClearEvent()
}
