package com.cydario.lcc.newlcc.internal

import com.dorvolio.live.client.user.d_2

interface LccFriendsHelper {

    /**
     * Null is accepted here, as well as an empty collection.
     */
    fun updateFriends(friends: Collection<d_2>?)

    fun updateFriend(friend: d_2)

    fun removeFriend(friend: d_2)

    fun clearFriends()
}
