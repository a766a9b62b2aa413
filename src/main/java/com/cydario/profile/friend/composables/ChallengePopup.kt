/*
 * Shows the friend-challenge time-control bottom sheet, opening it while the view-model state
 * holds challenge popup metadata and closing it otherwise. The challenged username is copied into
 * remembered local state, so PlayMode.Friend still has the last username after the metadata stops
 * being a challenge.
 */
package com.cydario.profile.friend.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.cydario.play.timecontrol.model.PlayMode
import com.cydario.play.timecontrol.presentation.TimeControlPopup
import com.cydario.profile.friend.FriendListViewModel.PopupMetadata
import com.cydario.profile.friend.FriendListViewModel.State
import com.cydario.utils_ui.compose.dialog.rememberModalBottomSheetState
import com.cydario.utils_ui.compose.dialog.setSheetExpanded

@Composable
fun ChallengePopup(state: State, onDismiss: () -> Unit) {
    val modalBottomSheetState = rememberModalBottomSheetState()
    var username by remember { mutableStateOf("") }
    val isChallenge = state.popupMetadata is PopupMetadata.Challenge

    // Keyed only on the boolean, so the effect reruns when the popup opens or closes, not on other
    // state changes.
    LaunchedEffect(isChallenge) {
        if (isChallenge) {
            username = (state.popupMetadata as PopupMetadata.Challenge).username
        }
        modalBottomSheetState.setSheetExpanded(isChallenge)
    }

    TimeControlPopup(
        sheetState = modalBottomSheetState,
        mode = PlayMode.Friend(username),
        onDismiss = onDismiss,
    )
}
