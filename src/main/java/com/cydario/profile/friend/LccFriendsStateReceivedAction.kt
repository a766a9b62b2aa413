/*
 * A reducer step for the friend list that replaces onlineFriends with a username-to-status map
 * built from a received FriendsState; if two entries share a username, the status of the last one
 * wins.
 */
package com.cydario.profile.friend

import com.cydario.live.model.FriendsState
import org.orbitmvi.orbit.syntax.Syntax

internal class LccFriendsStateReceivedAction(
    private val lccFriends: FriendsState,
) : suspend (Syntax<FriendListViewModel.State, *>) -> Unit {
    override suspend fun invoke(syntax: Syntax<FriendListViewModel.State, *>) {
        // Online status of each friend, keyed by username.
        val onlineFriends = lccFriends.friends.associate { it.user.username to it.status }
        syntax.reduce { state.copy(onlineFriends = onlineFriends) }
    }
}
