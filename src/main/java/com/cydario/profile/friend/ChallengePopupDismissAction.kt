/*
 * Sets playerChallengePopup back to null, undoing ChallengeOnlineFriendAction; running it twice
 * gives the same state.
 */
package com.cydario.profile.friend

import com.cydario.profile.friend.FriendListViewModel.SideEffect
import com.cydario.profile.friend.FriendListViewModel.State
import org.orbitmvi.orbit.syntax.Syntax

class ChallengePopupDismissAction : suspend (Syntax<State, SideEffect>) -> Unit {

    override suspend fun invoke(syntax: Syntax<State, SideEffect>) {
        syntax.reduce { state.copy(playerChallengePopup = null) }
    }
}
