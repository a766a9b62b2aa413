/*
 * Runs the accept step for one incoming friend request as a suspending Orbit intent body. It first
 * marks the matching request as loading, then calls the add-friend service with the requester's
 * name, avatar URL and chess title. It then reduces or refreshes according to the result.
 */
package com.cydario.profile.friend

import com.cydario.logging.Logger
import com.cydario.profile.friend.AddFriendService.AddFriendResult.ErrorResult
import com.cydario.profile.friend.AddFriendService.AddFriendResult.FriendshipCreated
import com.cydario.profile.friend.AddFriendService.AddFriendResult.RequestSent
import com.cydario.profile.friend.FriendListViewModel.FriendRequest
import com.cydario.profile.friend.FriendListViewModel.SideEffect
import com.cydario.profile.friend.FriendListViewModel.State
import org.orbitmvi.orbit.syntax.Syntax

class AcceptRequestAction(
    private val friend: FriendRequest,
    private val viewModel: FriendListViewModel,
) : suspend (Syntax<State, SideEffect>) -> Unit {
    override suspend fun invoke(syntax: Syntax<State, SideEffect>) {
        // Reduced before the network call so the row is already in its loading state while
        // addFriend suspends.
        syntax.reduce(MarkFriendRequestedReducer(friend))
        val result = viewModel.addFriendService
            .addFriend(friend.user.friendName, friend.user.avatar.url, friend.user.chessTitle)
        when (result) {
            is ErrorResult ->
                syntax.reduce(UpdateFriendErrorReducer(result, friend))
            is FriendshipCreated -> {
            }
            is RequestSent -> {
                // This result is logged as unexpected, and a Refresh event reloads the list
                // instead of patching state locally.
                Logger.debug("FriendListViewModel", "Unexpected RequestSent result when accepting friend request")
                viewModel.onEvent(FriendListViewModel.Event.Refresh)
            }
        }
    }

}
