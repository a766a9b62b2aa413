/*
 * Holds a state reducer for a finished friend removal and a semantics block that marks an element
 * as a button.
 */
package com.cydario.profile.friend

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import com.cydario.R
import com.cydario.utils_ui.StringResource
import org.orbitmvi.orbit.syntax.IntentContext

/**
 * Keeps every other field, clears isFriend and shows an info popup with the friend_removed text.
 */
internal val FriendRemovedLambda:
    IntentContext<FriendProfileViewModel.FriendProfileState>.() -> FriendProfileViewModel.FriendProfileState = {
    state.copy(friend = state.friend.copy(isFriend = false))
        .copy(
            popupMetadata = FriendProfileViewModel.FriendPopupMetadata.InfoMessagePopup(
                StringResource.ofId(R.string.friend_removed),
            ),
        )
}

internal val ButtonRoleSemantics: SemanticsPropertyReceiver.() -> Unit = {
    role = Role.Button
}
