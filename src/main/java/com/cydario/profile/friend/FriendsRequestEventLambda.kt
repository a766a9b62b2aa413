/*
 * Reduces a friend-list load result inside an Orbit intent. A Loaded result is mapped to friend
 * data and stored as FriendsLoadedState, while an Idle result asks the caching service to refresh.
 */
package com.cydario.profile.friend

import com.cydario.utils.LoadState
import com.cydario.utils.user.UserAndRatings
import org.orbitmvi.orbit.syntax.Syntax

internal class FriendsRequestEventLambda(
    private val result: LoadState<out List<UserAndRatings>>,
    private val viewModel: FriendListViewModel
) : suspend (Syntax<FriendListState, FriendListSideEffect>) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: Syntax<FriendListState, FriendListSideEffect>) {
        val loadState = result
        if (loadState is LoadState.Loaded<*>) {
            scope.reduce(
                FriendsLoadedState(
                    viewModel.friendDataMapper.map(loadState.value as List<UserAndRatings>).map {
                        // Every mapped friend starts with the flag set to false.
                        FriendListViewModel.FriendRequest(
                            it,
                            false
                        )
                    }
                )
            )
        } else if (loadState is LoadState.Idle) {
            // Idle does not reduce; any state other than Loaded or Idle does nothing.
            viewModel.cachingFriendsService.refresh()
        }
    }
}
