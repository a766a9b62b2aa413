/*
 * Lists which popup the time-control screen shows: None means no popup, and Error carries its
 * message text.
 */
package com.cydario.play.timecontrol.model

import com.cydario.utils_ui.StringResource

sealed class PopupMetadata {
    data object None : PopupMetadata()
    data object ParentDisclaimer : PopupMetadata()
    data object OtherClientEntered : PopupMetadata()
    data class Error(val message: StringResource) : PopupMetadata()
    data object ChallengeSent : PopupMetadata()
}
