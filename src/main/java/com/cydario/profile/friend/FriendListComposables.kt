/*
 * Builds the friend list screen from a FriendListViewModel.State and a set of callbacks: a top
 * bar, a search bar bound to the state, and a pull-to-refresh area whose content is delegated to
 * FriendPullToRefreshContent. These composables keep no state of their own, and each user action
 * leaves through a callback. The navigation bar insets are computed here and passed down so the
 * list content can pad around the system bars. NoResultsMessage renders the shared centered
 * message used for empty results.
 */
package com.cydario.profile.friend

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.zIndex
import com.cydario.R
import com.cydario.profile.FriendData
import com.cydario.profile.friend.composables.SearchBar
import com.cydario.utils.chess.PlayerInfo
import com.cydario.utils_ui.compose.component.PullRefresh
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.component.ToolbarTitle
import com.cydario.utils_ui.compose.component.TopBar
import com.cydario.utils_ui.compose.theme.bodyTextStyle
import com.cydario.utils_ui.compose.theme.screenBackground
import com.cydario.utils_ui.compose.theme.screenHorizontalPadding
import com.cydario.utils_ui.compose.theme.spacingMedium
import com.cydario.utils_ui.compose.theme.spacingSmall
import com.cydario.utils_ui.compose.theme.textSecondary
import com.cydario.utils_ui.compose.theme.toolbarBackground

/**
 * Has no fields, so its composables are called as FriendListComposables.X from other files.
 */
object FriendListComposables {

    /**
     * Public entry point wrapping the private content composable; NoResultsItem and
     * EmptyListComposable both render their message through it.
     */
    @Composable
    fun NoResultsMessage(message: String) {
        NoResultsMessageContent(message)
    }

    @Composable
    private fun NoResultsMessageContent(message: String) {
        // Full width is needed for TextAlign.Center to center the text across the container rather
        // than only within the text's own width.
        ThemedText(
            text = message,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = screenHorizontalPadding, vertical = spacingMedium),
            color = Color.textSecondary,
            style = bodyTextStyle.copy(textAlign = TextAlign.Center),
        )
    }

    @Composable
    fun FriendListContent(
        state: FriendListViewModel.State,
        paginate: () -> Unit,
        onSearchClicked: (FriendData) -> Unit,
        onRejectClicked: (FriendListViewModel.FriendRequest) -> Unit,
        onAcceptClicked: (FriendListViewModel.FriendRequest) -> Unit,
        onFilterUpdate: (String) -> Unit,
        onRefresh: () -> Unit,
        onAddClicked: () -> Unit,
        onChallengeSent: (PlayerInfo) -> Unit,
        onChallengeRemove: (PlayerInfo) -> Unit,
    ) {
        // Layout direction is needed to resolve the start and end insets into concrete values; in
        // right-to-left layouts, start is the right edge.
        val layoutDirection = LocalLayoutDirection.current
        val insetsPadding = WindowInsets.navigationBars.asPaddingValues()
        val bottomPadding = insetsPadding.calculateBottomPadding()
        val startPadding = insetsPadding.calculateStartPadding(layoutDirection)
        val endPadding = insetsPadding.calculateEndPadding(layoutDirection)
        // A click on the column that no child consumes calls onAddClicked, and a null
        // interactionSource and indication mean no ripple is drawn. The fragment binds this
        // callback to dispatching ClickOutside, which hides the keyboard.
        Column(
            modifier = Modifier
                .background(Color.screenBackground)
                .clickable(interactionSource = null, indication = null, onClick = onAddClicked),
        ) {
            // zIndex 1 puts the top bar above its siblings in drawing order, so the column content
            // below never draws over it.
            TopBar(
                modifier = Modifier.zIndex(1f),
                backgroundColor = Color.toolbarBackground,
                title = ToolbarTitle(stringResource(R.string.friends)),
                navigationIcon = { ToolbarComposable(onBackClick = paginate) },
            )
            // The gap above the search bar is the sum of the medium and small spacing tokens.
            Spacer(modifier = Modifier.height(spacingMedium + spacingSmall))
            // SearchBar receives the whole state and reports edits through onFilterUpdate, which
            // the fragment turns into SearchTermChanged.
            SearchBar(
                state,
                Modifier
                    .padding(horizontal = screenHorizontalPadding)
                    .align(Alignment.CenterHorizontally),
                onFilterUpdate,
            )
            Spacer(modifier = Modifier.height(spacingMedium))
            Box {
                // The refresh indicator follows state.isRefreshing, and a pull calls onRefresh,
                // which the fragment maps to a Refresh event.
                PullRefresh(
                    refreshing = state.isRefreshing,
                    onRefresh = onRefresh,
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // The three inset values go to the content rather than padding this Box, so
                    // the content decides where to apply them. All row callbacks pass through
                    // unchanged.
                    FriendPullToRefreshContent(
                        startPadding,
                        endPadding,
                        bottomPadding,
                        state,
                        onChallengeSent,
                        onChallengeRemove,
                        onSearchClicked,
                        onRejectClicked,
                        onAcceptClicked,
                    )
                }
            }
        }
    }
}
