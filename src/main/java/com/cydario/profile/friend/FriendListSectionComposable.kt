/*
 * Renders the online friends section as one grid item. It is fed state.lccOnlineFriends and
 * forwards taps on a friend and on its action button to the given callbacks.
 */
package com.cydario.profile.friend

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import com.cydario.profile.FriendData
import com.cydario.profile.friend.FriendListViewModel.State
import com.cydario.profile.friend.composables.OnlineFriendsSection
import com.cydario.utils_ui.compose.theme.AppTheme

@Composable
internal fun LazyGridItemScope.FriendListSectionComposable(
    state: State,
    onItemClick: (FriendData) -> Unit,
    onActionClick: (FriendData) -> Unit,
) {
    OnlineFriendsSection(
        modifier = Modifier
            .layout(BleedLayout)
            .fillMaxWidth()
            .padding(bottom = AppTheme.bottomSpacing),
        onlineFriends = state.lccOnlineFriends,
        onFriendClick = onItemClick,
        onFriendAction = onActionClick,
    )
}
