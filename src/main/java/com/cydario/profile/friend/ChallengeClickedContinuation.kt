/*
 * Opens the challenge popup on a friend's profile, but only when the screen is idle and no other
 * popup is showing.
 */
package com.cydario.profile.friend

import com.cydario.profile.friend.FriendProfileViewModel.AsyncEvent
import com.cydario.profile.friend.FriendProfileViewModel.FriendPopupMetadata
import com.cydario.profile.friend.FriendProfileViewModel.State
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun FriendProfileViewModel.onChallengeClicked(syntax: Syntax<State, AsyncEvent>) {
    val state = syntax.state
    // A click while loading or while any popup is open does nothing, so it cannot replace a popup
    // that is already showing.
    if (state.isLoading || state.popupMetadata != FriendPopupMetadata.None) return
    syntax.reduce { this.state.copy(popupMetadata = FriendPopupMetadata.Challenge) }
}
