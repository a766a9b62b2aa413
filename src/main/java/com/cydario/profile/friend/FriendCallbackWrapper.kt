/*
 * Wraps a friend-click callback in a lambda that forwards each friend unchanged.
 */
package com.cydario.profile.friend

import com.cydario.profile.FriendData

internal fun FriendCallbackWrapper(onFriendClick: (FriendData) -> Unit): (FriendData) -> Unit =
    { friendData -> onFriendClick(friendData) }
