/*
 * Passes the live client's relation callbacks on to the friends event pipeline, logging each one
 * and forwarding single-friend status changes through the dispatcher function given at
 * construction.
 */
package com.cydario.live.friends

import com.dorvolio.live.client.relation.UserRelationListener
import com.dorvolio.live.client.user.User
import com.cydario.live.model.ClientEvent
import com.cydario.logging.Log2

internal class LccFriendsListener(
    private val eventDispatcher: (ClientEvent.FriendEvent) -> Unit,
) : UserRelationListener {

    override fun onUserEvent(friend: User) {
        Log2.info(TAG, "onFriendStatusReceived: friend=${friend.username}, status=${friend.status}")
        eventDispatcher(ClientEvent.FriendEvent.OnFriendStatusReceived(friend))
    }

    /**
     * The received list is only logged and no event is dispatched; the reducer builds its list
     * from the ConnectedSession state instead.
     */
    override fun onRelationsReceived(friends: List<*>) {
        Log2.info(TAG, "onFriendListReceived: friends=${friends.joinToString(",") { it.toString() }}")
    }

    companion object {
        private const val TAG = "LccFriendsListener"
    }
}
