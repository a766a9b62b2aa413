package com.cydario.profile.friend

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import com.cydario.profile.friend.composables.OnlineFriendsSection
import com.cydario.utils_ui.compose.theme.AppTheme

@Composable
internal fun LazyItemScope.FriendListSectionComposable(
    state: FriendViewState,
    onItemClick: (FriendRequest) -> Unit,
    onActionClick: (FriendRequest) -> Unit,
) {
    // Shows lccOnlineFriends, not requests. The remembered layout runs first, so it sees the
    // padded content.
    OnlineFriendsSection(
        modifier = Modifier
            .layout(remember { SectionLayoutLambda(0) })
            .fillMaxWidth()
            .padding(bottom = AppTheme.bottomSpacing),
        friendRequests = state.lccOnlineFriends,
        onItemClick = onItemClick,
        onActionClick = onActionClick,
    )
}
