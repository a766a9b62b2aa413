package com.cydario.profile.friend

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import com.cydario.profile.FriendData
import com.cydario.profile.friend.FriendListViewModel.FriendRequest
import com.cydario.profile.friend.FriendListViewModel.FriendViewState

/**
 * As a function of LazyGridScope, this can be passed straight as grid content. The challenge and
 * remove callbacks may be null.
 */
internal class FriendGridBuilder(
    private val viewState: FriendViewState,
    private val onFriendClick: (FriendData) -> Unit,
    private val onAcceptClick: (FriendRequest) -> Unit,
    private val onDeclineClick: (FriendRequest) -> Unit,
    private val onChallengeClick: ((FriendData) -> Unit)?,
    private val onRemoveClick: ((FriendData) -> Unit)?,
) : (LazyGridScope) -> Unit {

    override fun invoke(lazyVerticalGrid: LazyGridScope) {
        // Each header spans maxLineSpan, so it never shares a row with friend cells. The checks
        // are independent, so several headers can appear at once, in this order.
        if (viewState.isShowNoSearchResults) {
            lazyVerticalGrid.item(span = { GridItemSpan(maxLineSpan) }) {
                NoSearchResultsComposable()
            }
        }
        if (viewState.isShowEmptyState) {
            lazyVerticalGrid.item(span = { GridItemSpan(maxLineSpan) }) {
                EmptyListComposable()
            }
        }
        if (viewState.isShowRequests) {
            lazyVerticalGrid.item(span = { GridItemSpan(maxLineSpan) }) {
                FriendListItemComposable(
                    viewState = viewState,
                    onFriendClick = onFriendClick,
                    onAcceptClick = onAcceptClick,
                    onDeclineClick = onDeclineClick,
                )
            }
        }
        if (viewState.isShowLccOnlineFriends) {
            lazyVerticalGrid.item(span = { GridItemSpan(maxLineSpan) }) {
                FriendListSectionComposable(
                    viewState = viewState,
                    onFriendActionClick = onChallengeClick,
                    onFriendRemoveClick = onRemoveClick,
                )
            }
        }
        // Each friend takes one cell after the headers. An empty list adds no cells.
        val displayedFriends = viewState.displayedFriends
        lazyVerticalGrid.items(displayedFriends) { friendData ->
            FriendListItemsContent(
                friendData = friendData,
                onFriendClick = onDeclineClick,
            )
        }
    }
}
