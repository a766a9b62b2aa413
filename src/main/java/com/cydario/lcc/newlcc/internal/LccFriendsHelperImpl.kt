/*
 * Tracks friends who are online or playing in an insertion-ordered set, and republishes the whole
 * set to the UI flow after each change. Bulk updates replace the set, while single updates move an
 * online friend to the end or drop an offline one.
 */
package com.cydario.lcc.newlcc.internal

import com.dorvolio.live.client.user.User
import com.cydario.chess.PlayerInfoMapper
import com.cydario.lcc.newlcc.LccHelper
import com.cydario.lcc.newlcc.internal.LccHelperImpl.Companion.logBreadcrumb
import com.cydario.lcc.newlcc.internal.LccHelperImpl.Companion.tagForLiveClass
import com.cydario.slowchess.Friend

internal class LccFriendsHelperImpl(
    lccHelperProvider: LccHelperProvider,
    private val playerInfoMapper: PlayerInfoMapper
) :
    LccFriendsHelper {
    /**
     * Resolved on first use, not at construction.
     */
    private val lccHelper: LccHelper by lazy { lccHelperProvider.get() }
    /**
     * Order here becomes the UI list order.
     */
    private val onlineFriends = LinkedHashSet<User>()

    private fun updateFriendsOnUI() {
        lccHelper.liveEventsToUiListener.mutableFriendsFlow.value =
            onlineFriends.map { Friend.FriendMember(playerInfoMapper.fromUsername(it.username)) }
    }

    override fun clearFriends() {
        logBreadcrumb(TAG) { "clearFriends" }
        onlineFriends.clear()
        updateFriendsOnUI()
    }

    override fun removeFriend(friend: User) {
        onlineFriends.remove(friend)
        updateFriendsOnUI()
    }

    override fun updateFriend(friend: User) {
        if (friend.isOnline()) {
            // Removing first moves an existing entry to the end.
            onlineFriends.remove(friend)
            onlineFriends.add(friend)
        } else {
            // This already publishes, so the offline path emits twice.
            removeFriend(friend)
        }
        updateFriendsOnUI()
    }

    override fun updateFriends(friends: Collection<User>?) {
        // Null leaves the set and UI untouched, while an empty collection clears both.
        if (friends == null) {
            return
        }
        onlineFriends.clear()
        onlineFriends.addAll(friends.filter { it.isOnline() })
        updateFriendsOnUI()
    }

    companion object {
        private val TAG = tagForLiveClass(LccFriendsHelper::class.java)

        private fun User.isPlaying(): Boolean {
            return status == User.UserStatus.PLAYING
        }

        internal fun User.isOnline(): Boolean {
            // PLAYING counts as online.
            return status == User.UserStatus.ONLINE || isPlaying()
        }
    }
}
