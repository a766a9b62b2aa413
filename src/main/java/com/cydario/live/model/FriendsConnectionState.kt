/*
 * Models the friends connection. Only the connected case holds the friend list and the username.
 */
package com.cydario.live.model

sealed class FriendsConnectionState {

    data class Connected(
        val friends: List<LccFriend>,
        val username: String,
    ) : FriendsConnectionState()

    data object Disconnected : FriendsConnectionState()
}
