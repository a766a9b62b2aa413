/*
 * Represents friends data as either unavailable or available with a list.
 */
package com.cydario.live.model

sealed class FriendsState {

    abstract val friends: List<LccFriend>

    data object Unavailable : FriendsState() {
        // Empty, so reading friends works in either state.
        override val friends: List<LccFriend> = emptyList()
    }

    data class Available(
        override val friends: List<LccFriend>,
    ) : FriendsState()
}
