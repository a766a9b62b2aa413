package com.cydario.lcc.newlcc.internal

import com.cydario.lcc.newlcc.LccHelper
import com.dorvolio.live.client.relation.UserRelationListener
import com.dorvolio.live.client.user.User

/**
 * Hands each friend's status change to the friends helper on the live thread; it keeps the friend
 * while online and drops it otherwise. The starting list comes from the connected session's user
 * relations (see LccConnectionListener), so a relation list is only logged.
 */
internal class LccFriendsListener(private val lccHelper: LccHelper) : UserRelationListener {

    override fun onUserEvent(friend: User) = lccHelper.scheduleOnLiveThread {
        LccHelperImpl.logBreadcrumb(TAG) { "onFriendStatusReceived: friend=${friend.username}, status=${friend.status}" }
        lccHelper.updateFriend(friend)
    }

    override fun onRelationsReceived(friends: List<*>) {
        LccHelperImpl.logBreadcrumb(TAG) { "onFriendListReceived: size=${friends.size}" }
    }

    private companion object {
        val TAG = LccHelperImpl.tagForLiveClass(LccFriendsListener::class.java)
    }
}
