/*
 * Shows a slow-chess screen where the user picks one friend from a grid and presses Play, with
 * pull-to-refresh, a network-error state, a blocking loading overlay and three popups.
 * ChallengeScreen collects the view model's State with lifecycle awareness and hands it, with
 * view-model method references, to ChallengeScreenContent; everything below is driven only by that
 * State and those callbacks. The grid highlights the card whose position equals selectedIndex, and
 * the Play bar is enabled only while nothing loads and some index is selected. Each popup holds
 * its own dialog state and shows only while popupMetadata equals its own case; all of them report
 * dismissal through one callback.
 */
package com.cydario.slowchess.presentation.challenge

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.cydario.R
import com.cydario.profile.friend.composables.FriendMessageDialog as MessageDialog
import com.cydario.utils.chess.PlayerInfo
import com.cydario.utils_ui.StringResource
import com.cydario.utils_ui.compose.AvatarSize
import com.cydario.utils_ui.compose.NetworkError
import com.cydario.utils_ui.compose.UserAvatar
import com.cydario.utils_ui.compose.UsernameLabel
import com.cydario.utils_ui.compose.component.TitledToolbar as AppToolbar
import com.cydario.utils_ui.compose.component.ArrowBackButton
import com.cydario.utils_ui.compose.component.BottomBar as BottomActionBar
import com.cydario.utils_ui.compose.component.LoadingAnimation as LoadingIndicator
import com.cydario.utils_ui.compose.component.PrimaryButton
import com.cydario.utils_ui.compose.component.PullRefresh
import com.cydario.utils_ui.compose.component.ThemedText as StyledText
import com.cydario.utils_ui.compose.component.rippleIndication
import com.cydario.utils_ui.compose.contentPadding as contentInsetsPadding
import com.cydario.utils_ui.compose.dialog.ErrorDialog
import com.cydario.utils_ui.compose.theme.bodyStyle
import com.cydario.utils_ui.compose.theme.captionStyle
import com.cydario.utils_ui.compose.theme.cardBackground
import com.cydario.utils_ui.compose.theme.cardBorder
import com.cydario.utils_ui.compose.theme.cardCornerRadius
import com.cydario.utils_ui.compose.theme.cardHorizontalPadding
import com.cydario.utils_ui.compose.theme.gridSpacing
import com.cydario.utils_ui.compose.theme.loadingScrim
import com.cydario.utils_ui.compose.theme.primaryText
import com.cydario.utils_ui.compose.theme.screenBackground
import com.cydario.utils_ui.compose.theme.screenHorizontalPadding
import com.cydario.utils_ui.compose.theme.screenVerticalPadding
import com.cydario.utils_ui.compose.theme.secondaryText
import com.cydario.utils_ui.compose.theme.selectionBorder
import com.cydario.utils_ui.compose.theme.shadowColor
import com.cydario.utils_ui.compose.theme.smallSpacing
import com.cydario.utils_ui.compose.theme.toolbarBackground
import com.cydario.utils_ui.compose.theme.usernameStyle
import com.cydario.utils_ui.compose.util.screenPadding as defaultContentPadding
import com.cydario.utils_ui.dropShadow

import com.composables.core.rememberDialogState

/**
 * Smallest width of a grid cell: GridCells.Adaptive fits as many columns of at least this width as
 * the row allows, so a grid about 600dp wide gets two columns, and one narrower than 272dp still
 * gets one.
 */
private val gridMinCellSize = 272.dp

@Composable
internal fun ChallengeScreen(viewModel: SlowChessChallengeViewModel, onBack: () -> Unit) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Each view-model reference goes to the content parameter shown beside it: onFriendClicked
    // receives the tapped PlayerInfo, onPlayClicked backs the Play button, onRefresh serves both
    // pull-to-refresh and the error retry, and onDialogDismissed is shared by all three dialogs.
    ChallengeScreenContent(
        state = state,
        onBack = onBack,
        onDismiss = viewModel::onFriendClicked,
        onSelect = viewModel::onPlayClicked,
        onDecline = viewModel::onRefresh,
        onAccept = viewModel::onDialogDismissed
    )
}

@Composable
private fun ChallengeScreenContent(
    state: SlowChessChallengeViewModel.State,
    onBack: () -> Unit,
    onDismiss: (PlayerInfo) -> Unit,
    onSelect: () -> Unit,
    onDecline: () -> Unit,
    onAccept: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().background(Color.screenBackground)
    ) {
        AppToolbar(
            title = stringResource(R.string.slow_chess),
            backgroundColor = Color.toolbarBackground,
            navigationIcon = {
                ArrowBackButton(onClick = onBack)
            },
        )
        // weight(1f) lets this box take the height left between the toolbar and the bottom bar,
        // and the loading overlay below sizes itself to it.
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            // The error view replaces the grid entirely, and its retry click calls the same
            // refresh callback as pulling down.
            if (state.isError) {
                NetworkError(
                    modifier = Modifier.fillMaxSize().contentInsetsPadding().defaultContentPadding(),
                    enabled = true,
                    onClick = onDecline,
                )
            } else {
                PullToRefreshContent(
                    state = state,
                    onFriendClicked = onDismiss,
                    onRefresh = onDecline,
                )
            }
            // Drawn after the content inside the same Box, so it sits on top; it appears for any
            // loading, while the pull indicator below only shows for the refresh kind.
            if (state.loadingMetadata.isLoading) {
                // Covers the content and swallows clicks while loading
                Box(
                    modifier = Modifier.matchParentSize().background(Color.loadingScrim)
                        .clickable(interactionSource = null, indication = null, onClick = {}),
                )
                LoadingIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
        // The bottom bar is hidden on error, so Play can't be pressed without a friend list.
        if (state.isError.not()) {
            ChallengeDismissBar(
                enabled = state.loadingMetadata.isLoading.not() && (state.selectedIndex > -1),
                onDismiss = onSelect,
            )
        }
    }
    // All three dialogs are composed every time; since popupMetadata holds a single value, at most
    // one of them is visible at once.
    ChallengeSentDialog(state = state, onDismiss = onAccept)
    DuplicateChallengeDialog(state = state, onDismiss = onAccept)
    ChallengeErrorDialog(state = state, onDismiss = onAccept)
}

@Composable
private fun ChallengeDismissBar(
    enabled: Boolean,
    onDismiss: () -> Unit,
) {
    BottomActionBar {
        PrimaryButton(
            text = stringResource(R.string.play),
            onClick = onDismiss,
            enabled = enabled,
        )
    }
}

/**
 * Confirmation popup shown while popupMetadata is ChallengeSentPopup; its dismissal goes to the
 * shared dialog callback.
 */
@Composable
private fun ChallengeSentDialog(
    state: SlowChessChallengeViewModel.State,
    onDismiss: () -> Unit,
) {
    // Starts hidden; the effect below then sets the real visibility after the first composition.
    val dialogState = rememberDialogState(false)
    val isVisible = state.popupMetadata == SlowChessChallengeViewModel.PopupMetadata.ChallengeSentPopup

    // Keyed on isVisible, so the visibility is set once with the current value and then only when
    // visibility flips, not on every recomposition.
    LaunchedEffect(isVisible) {
        dialogState.visible = isVisible
    }

    MessageDialog(
        messageResource = StringResource.ofId(R.string.challenge_sent),
        state = dialogState,
        onDismiss = onDismiss,
    )
}

/**
 * Error popup with a fixed message, shown while popupMetadata is DuplicateChallenge.
 */
@Composable
private fun DuplicateChallengeDialog(
    state: SlowChessChallengeViewModel.State,
    onDismiss: () -> Unit,
) {
    val dialogState = rememberDialogState(false)
    val isVisible = state.popupMetadata == SlowChessChallengeViewModel.PopupMetadata.DuplicateChallenge

    LaunchedEffect(isVisible) {
        dialogState.visible = isVisible
    }

    ErrorDialog(
        dialogState = dialogState,
        message = stringResource(R.string.you_have_already_challenged_user),
        onDismiss = onDismiss,
    )
}

/**
 * Error popup with ErrorDialog's default message, since no text is passed, shown while
 * popupMetadata is ChallengeErrorPopup.
 */
@Composable
private fun ChallengeErrorDialog(
    state: SlowChessChallengeViewModel.State,
    onDismiss: () -> Unit,
) {
    val dialogState = rememberDialogState(false)
    val isVisible = state.popupMetadata == SlowChessChallengeViewModel.PopupMetadata.ChallengeErrorPopup

    LaunchedEffect(isVisible) {
        dialogState.visible = isVisible
    }

    ErrorDialog(
        dialogState = dialogState,
        onDismiss = onDismiss,
    )
}

/**
 * Placeholder shown as the only grid item when the friend list is empty; as an item without a
 * span, it fills just one cell when the grid has several columns.
 */
@Composable
internal fun AddFriendsPrompt() {
    StyledText(
        text = stringResource(R.string.add_your_friends_and_play),
        modifier = Modifier.fillMaxWidth().defaultContentPadding(),
        color = Color.secondaryText,
        style = TextStyle.bodyStyle.copy(textAlign = TextAlign.Center),
    )
}

/**
 * Friend tile; enabled only picks the border, 2dp selection color when true and 1dp card color
 * when false, while the tile stays clickable either way.
 */
@Composable
private fun FriendCard(
    info: PlayerInfo,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(cardCornerRadius)
    val borderModifier = when (enabled) {
        true -> Modifier.border(2.dp, Color.selectionBorder, shape)
        false -> Modifier.border(1.dp, Color.cardBorder, shape)
    }
    // Order matters: background, border and shadow come before clip, and clip comes before
    // clickable so the ripple stays inside the rounded shape, and padding comes last so the whole
    // tile, padding included, takes taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.cardBackground, shape)
            .then(borderModifier)
            .dropShadow(shape, Color.shadowColor, blurRadius = 12.dp, offsetY = 2.dp)
            .clip(shape)
            .clickable(interactionSource = null, indication = rippleIndication(), onClick = onClick)
            .padding(horizontal = cardHorizontalPadding, vertical = smallSpacing),
        horizontalArrangement = Arrangement.spacedBy(smallSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        UserAvatar(
            avatar = info.avatar,
            size = AvatarSize.MediumAvatarSize,
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(smallSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            UsernameLabel(
                username = info.username,
                label = info.chessTitle,
                style = TextStyle.usernameStyle,
                myUsernameColor = Color.primaryText,
            )
            // The rating fills the argument of the rating_arg string.
            StyledText(
                text = stringResource(R.string.rating_arg, info.rating),
                color = Color.secondaryText,
                style = TextStyle.captionStyle,
            )
        }
    }
}

@Composable
private fun PullToRefreshContent(
    state: SlowChessChallengeViewModel.State,
    onFriendClicked: (PlayerInfo) -> Unit,
    onRefresh: () -> Unit,
) {
    // Layout direction maps the inset's start and end to left or right, so in right-to-left
    // layouts the navigation-bar inset lands on the correct side.
    val layoutDirection = LocalLayoutDirection.current
    // Only the start and end of this inset are used below, so side navigation bars push the cards
    // inward while the top and bottom keep the plain screen padding.
    val insets = WindowInsets.navigationBars.asPaddingValues()
    val loadingMetadata = state.loadingMetadata
    // The smart cast to Loading is needed to read refreshLoader; any other LoadingMetadata leaves
    // the pull indicator hidden.
    PullRefresh(
        refreshing = loadingMetadata is SlowChessChallengeViewModel.LoadingMetadata.Loading && loadingMetadata.refreshLoader,
        onRefresh = onRefresh,
        modifier = Modifier.fillMaxSize(),
    ) {
        LazyVerticalGrid(
            columns = GridCells.Adaptive(gridMinCellSize),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                start = insets.calculateStartPadding(layoutDirection) + screenHorizontalPadding,
                top = screenVerticalPadding,
                end = insets.calculateEndPadding(layoutDirection) + screenHorizontalPadding,
                bottom = screenVerticalPadding,
            ),
            verticalArrangement = Arrangement.spacedBy(gridSpacing),
            horizontalArrangement = Arrangement.spacedBy(gridSpacing),
        ) {
            val friends = state.friends
            // The prompt comes before the friend items, and the empty list then adds none after
            // it.
            if (friends.isEmpty()) {
                item { AddFriendsPrompt() }
            }
            // Usernames serve as item keys, so they must be unique in the list, since
            // LazyVerticalGrid rejects duplicate keys; stable keys also keep each card's state
            // with its friend when the list is reloaded or reordered.
            itemsIndexed(friends, key = { _, friend -> friend.username }) { index, friend ->
                FriendCard(
                    info = friend,
                    enabled = state.selectedIndex == index,
                    onClick = { onFriendClicked(friend) },
                )
            }
        }
    }
}
