/*
 * Fills a lazy vertical grid with the friend list screen for one view state. The builder is itself
 * a function of LazyGridScope, so a grid's content block can take it directly. invoke adds
 * optional full-width rows in a fixed order (no results, empty state, requests, online friends)
 * and then one FriendCard per displayed friend. Each row is gated by its own State flag, so
 * several can appear at once.
 */
package com.cydario.profile.friend

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import com.cydario.profile.FriendData
import com.cydario.profile.friend.FriendListViewModel.FriendRequest
import com.cydario.profile.friend.FriendListViewModel.State
import com.cydario.profile.friend.composables.FriendCard

internal class FriendGridBuilder(
    private val viewState: State,
    private val onFriendClick: (FriendData) -> Unit,
    private val onAcceptClick: (FriendRequest) -> Unit,
    private val onDeclineClick: (FriendRequest) -> Unit,
    private val onChallengeClick: ((FriendData) -> Unit)?,
    private val onRemoveClick: ((FriendData) -> Unit)?,
) : (LazyGridScope) -> Unit {

    override fun invoke(lazyVerticalGrid: LazyGridScope) {
        if (viewState.showNoSearchResults) {
            // Spanning maxLineSpan makes the row fill the whole line whatever the column count.
            lazyVerticalGrid.item(span = { GridItemSpan(maxLineSpan) }) {
                NoResultsItem()
            }
        }
        if (viewState.showEmptyState) {
            lazyVerticalGrid.item(span = { GridItemSpan(maxLineSpan) }) {
                EmptyListComposable()
            }
        }
        if (viewState.showRequests) {
            lazyVerticalGrid.item(span = { GridItemSpan(maxLineSpan) }) {
                // Clicking a request opens the requesting friend through onFriendClick, while
                // accept and decline receive the request itself.
                FriendListItemComposable(
                    state = viewState,
                    onItemClick = { onFriendClick(it.friend) },
                    onActionClick = onAcceptClick,
                    onDismiss = onDeclineClick,
                )
            }
        }
        if (viewState.showLccOnlineFriends) {
            lazyVerticalGrid.item(span = { GridItemSpan(maxLineSpan) }) {
                // If the challenge or remove callback is null, the matching click does nothing.
                FriendListSectionComposable(
                    state = viewState,
                    onItemClick = { onChallengeClick?.invoke(it) },
                    onActionClick = { onRemoveClick?.invoke(it) },
                )
            }
        }
        val displayedFriends = viewState.displayedFriends
        lazyVerticalGrid.items(displayedFriends) { friendData ->
            FriendCard(
                friendData = friendData,
                onClick = { onFriendClick(friendData) },
            )
        }
    }
}
