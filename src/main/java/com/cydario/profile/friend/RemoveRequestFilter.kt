/*
 * State reducer that drops every request whose friend username matches the given request's
 * username, including duplicates.
 */
package com.cydario.profile.friend

import org.orbitmvi.orbit.syntax.IntentContext

class RemoveRequestFilter(
    private val friendToRemove: FriendRequest,
) : (IntentContext<FriendViewState>) -> FriendViewState {
    override fun invoke(context: IntentContext<FriendViewState>): FriendViewState =
        context.state.run {
            copy(requests = requests.filterNot { it.friend.username == friendToRemove.friend.username })
        }
}
