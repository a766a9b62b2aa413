/*
 * Builds a reducer that opens the time picker and, when needed, attaches the parent disclaimer
 * popup.
 */
package com.cydario.play.timecontrol.presentation

import com.cydario.play.timecontrol.model.PlayMode
import com.cydario.play.timecontrol.model.PopupMetadata
import com.cydario.play.timecontrol.model.TimeControlState
import org.orbitmvi.orbit.syntax.IntentContext

internal fun TimeControlActions(): IntentContext<TimeControlState>.() -> TimeControlState = {
    state.copy(
        timePickerOpen = true,
        popupMetadata = if (state.mode == PlayMode.Play && !state.isKid) {
            PopupMetadata.ParentDisclaimer
        } else {
            state.popupMetadata
        },
    )
}
