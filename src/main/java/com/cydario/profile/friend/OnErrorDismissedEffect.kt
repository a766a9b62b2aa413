package com.cydario.profile.friend

import com.cydario.profile.friend.FriendListViewModel.FriendViewState
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Clears the error of the friend list.
 */
internal suspend fun Syntax<FriendViewState, *>.OnErrorDismissedEffect() {
    // A null error makes the fragment's effect dismiss the error dialog.
    reduce { state.copy(error = null) }
}
