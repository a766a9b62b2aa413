/*
 * Handles a failed accept. It clears the loading flag on requests whose friendName matches the
 * given request's, and stores the error result's message in errorResult.
 */
package com.cydario.profile.friend

import com.cydario.profile.friend.AddFriendService.AddFriendResult.ErrorResult
import com.cydario.profile.friend.FriendListViewModel.FriendRequest
import com.cydario.profile.friend.FriendListViewModel.State
import org.orbitmvi.orbit.syntax.IntentContext

class UpdateFriendErrorReducer(
    private val result: ErrorResult,
    private val friend: FriendRequest,
) :
    (IntentContext<State>) -> State {
    override fun invoke(context: IntentContext<State>): State {
        val state = context.state
        val newRequests = state.requests.map { existingFriendRequest ->
            if (existingFriendRequest.user.friendName == friend.user.friendName) {
                existingFriendRequest.withLoading(false)
            } else {
                existingFriendRequest
            }
        }
        // Both fields change in one copy, so observers never see the loading flag cleared without
        // the error, or the reverse.
        return state.copy(
            requests = newRequests,
            errorResult = result.message
        )
    }
}
