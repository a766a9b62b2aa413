/*
 * Contract for friend changes: bulk update from a nullable collection, single update or removal,
 * and clearing.
 */
package com.cydario.lcc.newlcc.internal

import com.dorvolio.live.client.user.User

interface LccFriendsHelper {

    fun updateFriends(friends: Collection<User>?)

    fun updateFriend(friend: User)

    fun removeFriend(friend: User)

    fun clearFriends()
}
