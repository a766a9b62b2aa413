package com.cydario.profile.friend

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun FriendProfileViewModel.onChallengeClicked(syntax: Syntax<FriendScreenState, FriendPopupEvent>) {
    val state = syntax.state
    // Ignored while loading or while any popup is shown.
    if (state.isLoading || state.popupMetadata != NonePopup) return
    syntax.reduce { createGame() }
}
