/*
 * Applies a friends load event to the friend list state. A Loaded result is mapped to FriendData
 * and replaces friends, clears lccOnlineFriends and stops refreshing while keeping showRequests.
 * Idle asks the caching service to refresh, and other states are ignored.
 */
package com.cydario.profile.friend

import com.cydario.profile.FriendData
import com.cydario.profile.friend.FriendListViewModel.FriendViewState
import com.cydario.utils.LoadState
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<FriendViewState, *>.OnFriendsEventEffect(
    event: FriendListViewModel.Event.FriendsEvent,
    viewModel: FriendListViewModel,
) {
    when (val action = event.event) {
        is LoadState.Loaded -> {
            // Mapping runs before reduce, so the reducer only copies state.
            val friendsData: List<FriendData> = action.value.map { viewModel.friendDataMapper.toFriendData(it) }
            reduce {
                friendsData.let {
                    state.copy(
                        friends = friendsData,
                        lccOnlineFriends = emptyList(),
                        isRefreshing = false,
                        showRequests = state.showRequests,
                    )
                }
            }
        }

        is LoadState.Idle -> viewModel.cachingFriendsService.refresh()

        else -> Unit
    }
}
