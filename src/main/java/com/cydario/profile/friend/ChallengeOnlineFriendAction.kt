/*
 * Stores the given player's info as playerChallengePopup in state, which
 * ChallengePopupDismissAction later sets back to null.
 */
package com.cydario.profile.friend

import com.cydario.profile.friend.FriendListViewModel.SideEffect
import com.cydario.profile.friend.FriendListViewModel.State
import com.cydario.utils.chess.PlayerInfo
import org.orbitmvi.orbit.syntax.Syntax

class ChallengeOnlineFriendAction(private val playerInfo: PlayerInfo) : suspend (Syntax<State, SideEffect>) -> Unit {

    override suspend fun invoke(syntax: Syntax<State, SideEffect>) {
        syntax.reduce { state.copy(playerChallengePopup = playerInfo) }
    }
}
