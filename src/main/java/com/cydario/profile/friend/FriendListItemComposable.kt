package com.cydario.profile.friend

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import com.cydario.chessboard.chessboard.BoardLayoutLambda
import com.cydario.profile.friend.composables.FriendRequests
import com.cydario.utils_ui.compose.theme.AppTheme

@Composable
internal fun LazyItemScope.FriendListItemComposable(
    state: FriendViewState,
    onItemClick: (FriendRequest) -> Unit,
    onActionClick: (FriendRequest) -> Unit,
    onDismiss: (FriendRequest) -> Unit,
) {
    FriendRequests(
        friendRequests = state.requests,
        modifier = Modifier
            .layout(remember { BoardLayoutLambda(1) })
            .fillMaxWidth()
            .padding(bottom = AppTheme.bottomSpacing),
        onItemClick = onItemClick,
        onActionClick = onActionClick,
        onDismiss = onDismiss,
    )
}
