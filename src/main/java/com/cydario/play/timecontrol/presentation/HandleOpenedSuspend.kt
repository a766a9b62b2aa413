/*
 * Marks the sheet visible when it opens and chooses which popup it shows, taking the live
 * connection state first and the popup already in state as the fallback.
 */
package com.cydario.play.timecontrol.presentation

import com.cydario.live.model.ConnectionState
import com.cydario.live.model.LiveSessionState
import com.cydario.play.timecontrol.model.PopupMetadata
import com.cydario.play.timecontrol.model.TimeControlState
import com.cydario.play.timecontrol.model.TimeControlAction
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<TimeControlState, TimeControlAction>.handleOpened() {
    // A Failure whose failure is OtherClientEntered forces that popup. Any other connection state
    // yields null, and a null connection skips the let block; both cases then fall back to
    // state.popupMetadata through the elvis.
    val popupMetadata = state.connectionState?.let { connectionState ->
        if (
            connectionState is ConnectionState.Failure &&
            connectionState.failure == LiveSessionState.OtherClientEntered
        ) {
            PopupMetadata.OtherClientEntered
        } else {
            null
        }
    } ?: state.popupMetadata
    reduce { state.copy(sheetVisible = true, popupMetadata = popupMetadata) }
}
