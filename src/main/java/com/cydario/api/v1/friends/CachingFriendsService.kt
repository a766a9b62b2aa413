/*
 * Keeps two in-memory lists of users with their ratings, one for friends and one for incoming
 * friend requests, each held in a DataEventsProvider tied to the given scope and read as a flow of
 * load states. The load methods fill these lists from the network. addFriend and removeFriend edit
 * the lists locally instead of fetching them again. App lifecycle callbacks call cancel on both
 * providers or start a reload of both.
 */
package com.cydario.api.v1.friends

import com.cydario.api.v1.UserApi
import com.cydario.utils.DataEventsProvider
import com.cydario.utils.LoadState
import com.cydario.utils.interfaces.AppStateListener
import com.cydario.utils.user.IdentifiedRatings
import com.cydario.utils.user.Ratings
import com.cydario.utils.user.UserAndRatings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

class CachingFriendsService(
    private val scope: CoroutineScope,
    private val friendsApi: FriendsApi,
    private val userApi: UserApi,
): AppStateListener {

    private val friendRequestsCache = DataEventsProvider<List<UserAndRatings>>(scope)
    private val friendRequests = friendRequestsCache.events
    private val friendsCache = DataEventsProvider<List<UserAndRatings>>(scope)

    fun getFriends(): Flow<LoadState<List<UserAndRatings>>> {
        return friendsCache.events
    }

    fun getFriendRequests(): Flow<LoadState<List<UserAndRatings>>> {
        return friendRequests
    }

    fun removeFriend(userId: String) {
        scope.launch {
            // remove friend in friends list
            val loadedFriends = friendsCache.events.first()
            // The local edit applies only when the first value from the flow is Loaded; while the
            // list is loading or after a failure, the removal is dropped, and no API call is made
            // here.
            if (loadedFriends is LoadState.Loaded) {
                val filteredFriends = loadedFriends.data.filter { it.user.id != userId }
                friendsCache.load { filteredFriends }
            }
        }
    }

    fun addFriend(userAndRatings: UserAndRatings) {
        scope.launch {
            // add friend in friends list
            val loadedFriends = friendsCache.events.first()
            if (loadedFriends is LoadState.Loaded) {
                friendsCache.load {
                    val friends = mutableListOf<UserAndRatings>()
                    friends.addAll(loadedFriends.data)
                    friends.add(userAndRatings)
                    // The list is sorted again by username so the new friend lands in order: for
                    // example, [ann, cid] plus bob gives [ann, bob, cid]. Ids are not checked, so
                    // adding a user who is already present gives a duplicate.
                    friends.sortedBy { it.user.username }.toList()
                }
            }

            // remove friend request
            val loadedFriendRequests = friendRequestsCache.events.first()
            if (loadedFriendRequests is LoadState.Loaded) {
                friendRequestsCache.load {
                    val filteredRequests = loadedFriendRequests.data.filter { it.user.id != userAndRatings.user.id }
                    filteredRequests
                }
            }
        }
    }

    fun loadFriends() {
        friendsCache.load { friendsApi.getFriendsList() }
    }

    fun loadFriendRequests() {
        friendRequestsCache.load {
            val response = friendsApi.getFriendRequests()

            val userIds = response.incoming.items.map { it.id }
            // The ratings call is skipped when there are no incoming requests.
            val ratingsMap: Map<String, IdentifiedRatings> = if (userIds.isEmpty()) emptyMap()
            else userApi.getRatingsByIds(userIds).associateBy { it.userId }

            response.incoming.items.map { user ->
                UserAndRatings(
                    user = user,
                    ratings = ratingsMap[user.id]
                        ?.let { r -> Ratings(r.slowChess, r.fastChess, r.puzzles) }
                        ?: Ratings(0, 0, 0)
                )
            }
        }
    }

    override fun onAppMinimized() {
        friendsCache.cancel()
        friendRequestsCache.cancel()
    }

    override fun onStop() {
        friendsCache.cancel()
        friendRequestsCache.cancel()
    }

    /**
     * Any mute change reloads both lists, whatever the new value.
     */
    override fun onMuteChanged(isMuted: Boolean) {
        loadFriends()
        loadFriendRequests()
    }

    override fun onSoundChanged(isOn: Boolean) {
        // A reload happens only when sound is turned on; turning it off does nothing here.
        if (isOn) {
            loadFriends()
            loadFriendRequests()
        }
    }
}
