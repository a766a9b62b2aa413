package com.cydario.play.timecontrol.presentation

import com.cydario.play.timecontrol.model.PopupMetadata
import com.cydario.play.timecontrol.model.TimeControlAction
import com.cydario.play.timecontrol.model.TimeControlState
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Clears the current popup and decides from its kind whether the whole sheet should also be
 * dismissed.
 */
internal suspend fun Syntax<TimeControlState, TimeControlAction>.handlePopupDismissed() {
    // The result must be read before the reduction below, which resets popupMetadata to None.
    // ChallengeSent and any Error close the sheet; the disclaimer, OtherClientEntered and None
    // keep it open.
    val shouldClose = when (state.popupMetadata) {
        PopupMetadata.ParentDisclaimer,
        PopupMetadata.OtherClientEntered,
        PopupMetadata.None -> false
        PopupMetadata.ChallengeSent,
        is PopupMetadata.Error -> true
    }

    reduce { state.copy(popupMetadata = PopupMetadata.None) }

    if (shouldClose) {
        postSideEffect(TimeControlAction.Dismiss.INSTANCE)
    }
}
