package com.cydario.profile.friend

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cydario.profile.FriendData
import com.cydario.profile.friend.FriendListViewModel.FriendRequest
import com.cydario.utils.chess.PlayerInfo
import com.cydario.utils_ui.compose.theme.AppTheme

/**
 * The padding values and callbacks are handed on unchanged to the grid content built below.
 */
@Composable
fun FriendPullToRefreshContent(
    startPadding: Dp,
    endPadding: Dp,
    topPadding: Dp,
    uiState: FriendListViewModel.State,
    onFriendClick: (PlayerInfo) -> Unit,
    onRemoveFriend: (PlayerInfo) -> Unit,
    onChallenge: (FriendData) -> Unit,
    onMessage: (FriendRequest) -> Unit,
    onRefresh: (FriendRequest) -> Unit,
) {
    // Start and end add the caller's padding to contentSpacing. The top is zero, and the bottom
    // combines bottomSpacing with topPadding.
    val contentPadding = PaddingValues(
        start = AppTheme.contentSpacing + startPadding,
        end = AppTheme.contentSpacing + endPadding,
        bottom = AppTheme.bottomSpacing + topPadding,
    )
    // Rebuild the grid content only when one of its inputs changed.
    val content = remember(uiState, onFriendClick, onRemoveFriend, onChallenge, onMessage, onRefresh) {
        FriendGridBuilder(
            uiState,
            onFriendClick = onChallenge,
            onAcceptClick = onRefresh,
            onDeclineClick = onMessage,
            onChallengeClick = { onFriendClick(it.playerInfo) },
            onRemoveClick = { onRemoveFriend(it.playerInfo) },
        )
    }
    LazyVerticalGrid(
        columns = GridCells.Adaptive(272.dp),
        modifier = Modifier.fillMaxSize(),
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(AppTheme.itemSpacing),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.contentSpacing),
        content = content,
    )
}
