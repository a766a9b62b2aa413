/*
 * Lays out the friends tab as an adaptive vertical grid. Each column is at least 272dp wide, so as
 * many columns fit as the width allows, and spacing and padding come from AppTheme plus the
 * caller's insets. FriendGridBuilder produces the grid items from the list state and the click
 * callbacks. The grid's challenge and remove callbacks receive an item, which is narrowed here to
 * its PlayerInfo before reaching the caller.
 */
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

@Composable
fun FriendPullToRefreshContent(
    startPadding: Dp,
    endPadding: Dp,
    bottomPadding: Dp,
    uiState: FriendListViewModel.State,
    onChallengeClick: (PlayerInfo) -> Unit,
    onChallengeRemoveClick: (PlayerInfo) -> Unit,
    onFriendClick: (FriendData) -> Unit,
    onRejectClick: (FriendRequest) -> Unit,
    onAcceptClick: (FriendRequest) -> Unit,
) {
    // Start and end add the caller's padding to contentSpacing. The top is zero, and the bottom
    // combines bottomSpacing with bottomPadding.
    val contentPadding = PaddingValues(
        start = AppTheme.contentSpacing + startPadding,
        end = AppTheme.contentSpacing + endPadding,
        bottom = AppTheme.bottomSpacing + bottomPadding,
    )
    // Rebuild the grid content only when one of its inputs changed.
    val content = remember(uiState, onChallengeClick, onChallengeRemoveClick, onFriendClick, onRejectClick, onAcceptClick) {
        // onRejectClick is passed on as onDeclineClick. The two challenge lambdas unwrap
        // playerInfo, so their callers see only the player.
        FriendGridBuilder(
            uiState,
            onFriendClick = onFriendClick,
            onAcceptClick = onAcceptClick,
            onDeclineClick = onRejectClick,
            onChallengeClick = { onChallengeClick(it.playerInfo) },
            onRemoveClick = { onChallengeRemoveClick(it.playerInfo) },
        )
    }
    // With about 600dp available, two columns of at least 272dp fit, and each grows to share the
    // width.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(272.dp),
        modifier = Modifier.fillMaxSize(),
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(AppTheme.itemSpacing),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.contentSpacing),
        content = content,
    )
}
