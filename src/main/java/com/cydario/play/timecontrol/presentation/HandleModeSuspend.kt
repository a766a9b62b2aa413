/*
 * Folds a connection-state update into the time-control state. It can raise the other-client popup
 * and re-resolves the time mode in the same step.
 */
package com.cydario.play.timecontrol.presentation

import com.cydario.live.model.ConnectionState
import com.cydario.live.model.LiveSessionState
import com.cydario.play.timecontrol.model.PopupMetadata
import com.cydario.play.timecontrol.model.TimeControlEvent
import com.cydario.play.timecontrol.model.TimeControlAction
import com.cydario.play.timecontrol.model.TimeControlState
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<TimeControlState, TimeControlAction>.handleMode(
    event: TimeControlEvent.OnConnectionStateUpdated,
    viewModel: TimeControlViewModel,
) {
    // A repeated identical update returns early, so no reduce runs and the popup and time mode
    // stay as they are.
    if (state.connectionState == event.connectionState) {
        return
    }
    val newConnectionState = event.connectionState
    // The popup is set only while the sheet is visible and the failure is OtherClientEntered.
    // Otherwise the existing popup is kept, so this step never clears it.
    val newState = state.copy(
        connectionState = newConnectionState,
        popupMetadata = if (state.sheetVisible && newConnectionState is ConnectionState.Failure &&
            newConnectionState.failure == LiveSessionState.OtherClientEntered
        ) {
            PopupMetadata.OtherClientEntered
        } else {
            state.popupMetadata
        },
    )
    // resolveTimeMode receives newState rather than state, so it already sees the updated
    // connection state.
    reduce {
        // A Fast selection falls back to Slow when the connection drops, and back again when it
        // returns, in the same reduce as the connection state.
        newState.copy(
            timeMode = TimeControlViewModel.resolveTimeMode(viewModel, newState, viewModel.timePreferences.selectedTimeControl),
        )
    }
}
