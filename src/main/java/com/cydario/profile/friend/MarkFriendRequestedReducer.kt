/*
 * Sets the loading flag on every request whose user's friendName equals the given request's, and
 * leaves the others unchanged; AcceptRequestAction runs it before the network call.
 */
package com.cydario.profile.friend

import com.cydario.profile.friend.FriendListViewModel.FriendRequest
import com.cydario.profile.friend.FriendListViewModel.State
import org.orbitmvi.orbit.syntax.IntentContext

class MarkFriendRequestedReducer(private val friend: FriendRequest) :
    (IntentContext<State>) -> State {
    override fun invoke(context: IntentContext<State>): State {
        val state = context.state
        val newRequests = state.requests.map { existingFriendRequest ->
            if (existingFriendRequest.user.friendName == friend.user.friendName) {
                existingFriendRequest.withLoading(true)
            } else {
                existingFriendRequest
            }
        }
        return state.copy(requests = newRequests)
    }
}
