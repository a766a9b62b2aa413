/*
 * Renders the pending friend requests from the list state as one grid item. The three callbacks
 * pass straight through to FriendRequests, and onDismiss becomes its onFriendRemove.
 */
package com.cydario.profile.friend

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import com.cydario.profile.friend.FriendListViewModel.FriendRequest
import com.cydario.profile.friend.FriendListViewModel.State
import com.cydario.profile.friend.composables.FriendRequests
import com.cydario.utils_ui.compose.theme.AppTheme

@Composable
internal fun LazyGridItemScope.FriendListItemComposable(
    state: State,
    onItemClick: (FriendRequest) -> Unit,
    onActionClick: (FriendRequest) -> Unit,
    onDismiss: (FriendRequest) -> Unit,
) {
    FriendRequests(
        requests = state.requests,
        modifier = Modifier
            .layout(BleedLayout)
            .fillMaxWidth()
            .padding(bottom = AppTheme.bottomSpacing),
        onFriendClick = onItemClick,
        onFriendAction = onActionClick,
        onFriendRemove = onDismiss,
    )
}
