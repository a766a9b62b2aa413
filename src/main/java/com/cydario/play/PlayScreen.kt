/*
 * Renders the play tab as a full-screen background with either a stacked or a side-by-side layout,
 * chosen by window size, plus a time-control bottom sheet. PlayScreen collects the view model
 * state and the avatar from the manager, then passes them down as plain values. User actions
 * travel back up as PlayViewModel.Event values through one onEvent callback. The sheet opens and
 * closes only in response to the state's showNewGamePopup flag. Dismissing it is reported as an
 * event rather than handled on this screen.
 */
package com.cydario.play

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.R
import com.cydario.avatar.model.Avatar
import com.cydario.avatar.model.AvatarManager
import com.cydario.avatar.presentation.AvatarViewModel as AvatarController
import com.cydario.avatar.presentation.composables.AvatarAnimation
import com.cydario.avatar.presentation.composables.AvatarEditorState
import com.cydario.play.timecontrol.model.PlayMode
import com.cydario.play.timecontrol.presentation.TimeControlPopup as TimeControlBottomSheet
import com.cydario.rewards.presentation.RewardsBalanceScreen as BalanceMenuBar
import com.cydario.utils.chess.PlayerInfo
import com.cydario.utils_ui.compose.UsernameLabel
import com.cydario.utils_ui.compose.component.Button
import com.cydario.utils_ui.compose.component.LabeledIconButton
import com.cydario.utils_ui.compose.component.ThemedText as Text
import com.cydario.utils_ui.compose.dialog.rememberModalBottomSheetState
import com.cydario.utils_ui.compose.dialog.setSheetExpanded
import com.cydario.utils_ui.compose.rememberRemoteImagePainter as rememberBackgroundPainter
import com.cydario.utils_ui.compose.systemBarsInsetPadding as screenInsetsPadding
import com.cydario.utils_ui.compose.theme.contentBottomPadding
import com.cydario.utils_ui.compose.theme.contentHorizontalPadding
import com.cydario.utils_ui.compose.theme.enabledAlpha
import com.cydario.utils_ui.compose.theme.heading
import com.cydario.utils_ui.compose.theme.maxContentWidth
import com.cydario.utils_ui.compose.theme.spacingMedium
import com.cydario.utils_ui.compose.theme.spacingSmall
import com.cydario.utils_ui.compose.theme.subheading
import com.cydario.utils_ui.compose.theme.textPrimary
import com.cydario.utils_ui.compose.util.currentWindowSize
import com.cydario.utils_ui.compose.util.isExpanded

@Composable
internal fun PlayScreen(
    viewModel: PlayViewModel,
    avatarManager: AvatarManager,
    avatarController: AvatarController,
) {
    // Both flows are collected with the lifecycle-aware helper, so collection pauses while the
    // screen is below STARTED and resumes with the latest value.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val avatar by avatarManager.avatarFlow.collectAsStateWithLifecycle()

    PlayScreenContent(
        state = state,
        avatar = avatar,
        avatarController = avatarController,
        onEvent = viewModel::sendEvent
    )
    // The popup is emitted after the content, outside its Box, on every recomposition. Whether it
    // shows depends only on the sheet state driven by showNewGamePopup, not on whether it is
    // composed.
    TimeControlPopup(
        state = state,
        onDismiss = { viewModel.sendEvent(PlayViewModel.Event.OnNewGameDismissed) }
    )
}

@Composable
private fun PlayScreenContent(
    state: PlayViewModel.State,
    avatar: Avatar?,
    avatarController: AvatarController,
    onEvent: (PlayViewModel.Event) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Bottom-centre alignment with Crop keeps the bottom edge of the image in view. When the
        // screen's aspect ratio differs from the image, the top or the sides are trimmed instead.
        Image(
            painter = rememberBackgroundPainter(state.worldBackground?.imageUrl, R.drawable.bg_basic_navigation),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.BottomCenter,
            contentScale = ContentScale.Crop
        )
        // Wide screens put the avatar beside the actions instead of above them
        if (!isExpanded(currentWindowSize())) {
            CompactPlayContent(state, avatar, avatarController, onEvent)
        } else {
            ExpandedPlayContent(state, avatar, avatarController, onEvent)
        }
    }
}

/**
 * Narrow layout stacks everything in one column: balance bar, greeting, avatar, reward buttons and
 * then the new-game button at the bottom.
 */
@Composable
private fun CompactPlayContent(
    state: PlayViewModel.State,
    avatar: Avatar?,
    avatarController: AvatarController,
    onEvent: (PlayViewModel.Event) -> Unit
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        BalanceMenuBar(color = Color.Transparent)
        PlayerGreeting(state)
        Column(
            modifier = Modifier
                .padding(horizontal = contentHorizontalPadding)
                .padding(bottom = contentBottomPadding),
            verticalArrangement = Arrangement.spacedBy(spacingSmall),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) is the only weight in this column, so the avatar absorbs all height left
            // over after the other fixed-size children are measured.
            AvatarSection(
                avatar = avatar,
                avatarController = avatarController,
                onClick = { onEvent(PlayViewModel.Event.OnAvatarClicked) },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
            RewardButtons(state, onEvent, Modifier.fillMaxWidth())
            NewGameButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = { onEvent(PlayViewModel.Event.OnNewGameClicked) }
            )
        }
    }
}

/**
 * Wide layout drops the separate greeting and shows the player name inside the balance bar
 * instead. The area below is split into avatar and actions side by side.
 */
@Composable
private fun ExpandedPlayContent(
    state: PlayViewModel.State,
    avatar: Avatar?,
    avatarController: AvatarController,
    onEvent: (PlayViewModel.Event) -> Unit
) {
    Column {
        BalanceMenuBar(
            color = Color.Transparent,
            leadingContent = { PlayerName(state.userMetadata.playerInfo) }
        )
        // weight(1f) lets this row fill the height under the balance bar. Bottom and system-bar
        // inset padding apply only here, not to the bar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(bottom = contentBottomPadding)
                .screenInsetsPadding()
        ) {
            // Weights 1f and 2f split the row one third to two thirds. In a 900dp row the avatar
            // gets 300dp and the action column 600dp, before the column's horizontal padding.
            AvatarSection(
                avatar = avatar,
                avatarController = avatarController,
                onClick = { onEvent(PlayViewModel.Event.OnAvatarClicked) },
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
            )
            // spacedBy with Alignment.Bottom packs the reward row and button against the bottom
            // edge, keeping spacingSmall between them.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(2f)
                    .padding(horizontal = contentHorizontalPadding),
                verticalArrangement = Arrangement.spacedBy(spacingSmall, Alignment.Bottom),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // widthIn caps the reward row at maxContentWidth on very wide screens, while the
                // new-game button below still fills the whole column width.
                RewardButtons(
                    state,
                    onEvent,
                    Modifier
                        .widthIn(max = maxContentWidth)
                        .fillMaxWidth()
                )
                NewGameButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onEvent(PlayViewModel.Event.OnNewGameClicked) }
                )
            }
        }
    }
}

@Composable
private fun PlayerGreeting(
    state: PlayViewModel.State,
    modifier: Modifier = Modifier
) {
    // The greeting heading and the player name share spacingMedium both as outer padding and as
    // the gap between them.
    val playerInfo = state.userMetadata.playerInfo
    Column(
        modifier = modifier.padding(spacingMedium),
        verticalArrangement = Arrangement.spacedBy(spacingMedium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.hi_e),
            color = Color.textPrimary,
            style = TextStyle.heading
        )
        PlayerName(playerInfo)
    }
}

@Composable
private fun PlayerName(
    playerInfo: PlayerInfo,
    modifier: Modifier = Modifier
) {
    UsernameLabel(
        playerInfo.username,
        modifier,
        playerInfo.chessTitle,
        TextStyle.subheading,
        spacing = spacingMedium
    )
}

@Composable
private fun AvatarSection(
    avatar: Avatar?,
    avatarController: AvatarController,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // The state is remembered across recompositions. The avatar is set on every recomposition so the
    // view always follows the latest avatar from the manager.
    val avatarState = remember { AvatarEditorState() }
    avatarState.avatar = avatar
    // Passing null for both interactionSource and indication gives the avatar no ripple or press
    // feedback. A tap only forwards to onClick, which sends OnAvatarClicked.
    Box(
        modifier = modifier.clickable(
            interactionSource = null,
            indication = null,
            onClick = onClick
        )
    ) {
        AvatarAnimation(
            avatarState,
            Modifier.fillMaxSize(),
            viewModel = avatarController
        )
    }
}

@Composable
private fun RewardButtons(
    state: PlayViewModel.State,
    onEvent: (PlayViewModel.Event) -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier.padding(horizontal = spacingMedium),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // When the wheel is unavailable, enabledAlpha dims the button and onClick is null. The
        // button then shows but sends no OnStarWheelClicked.
        val isWheelAvailable = state.userMetadata.starWheelAvailable
        LabeledIconButton(
            painterResource(R.drawable.ic_wheel_stroke),
            stringResource(R.string.spin_the_wheel),
            Modifier.enabledAlpha(isWheelAvailable),
            64.dp,
            onClick = if (isWheelAvailable) {
                { onEvent(PlayViewModel.Event.OnStarWheelClicked) }
            } else {
                null
            }
        )

        // Quests open only when they are both available and loaded. If available is true but
        // loading hasn't finished, the button stays dimmed and inert.
        val questsEnabled = state.questsMetadata.available && state.questsMetadata.loaded
        val isRewardClaimed = state.questsMetadata.finishedAllQuests
        val hasQuests = state.questsMetadata.loaded
        LabeledIconButton(
            painterResource(
                if (!isRewardClaimed && hasQuests) {
                    R.drawable.quests_chest_stroke_closed
                } else {
                    R.drawable.quests_chest_stroke_open
                }
            ),
            stringResource(R.string.daily_quests),
            Modifier.enabledAlpha(questsEnabled),
            64.dp,
            onClick = if (questsEnabled) {
                { onEvent(PlayViewModel.Event.OnQuestsClicked) }
            } else {
                null
            }
        )
    }
}

@Composable
private fun NewGameButton(
    modifier: Modifier,
    onClick: () -> Unit
) {
    // The button label is resolved from resources on each composition, so it follows locale
    // changes.
    Button(
        modifier,
        stringResource(R.string.new_game),
        onClick = onClick
    )
}

@Composable
private fun TimeControlPopup(
    state: PlayViewModel.State,
    onDismiss: () -> Unit
) {
    // The sheet state is remembered across recompositions so the effect below can drive the same
    // instance.
    val sheetController = rememberModalBottomSheetState()
    val isVisible = state.showNewGamePopup
    // Keyed on the flag, the effect runs on first composition and again only when showNewGamePopup
    // changes, expanding or hiding the sheet to match it.
    LaunchedEffect(isVisible) {
        sheetController.setSheetExpanded(isVisible)
    }
    // The sheet always opens in PlayMode.Play. Closing it by the user goes through onDismiss to
    // the view model, leaving the flag as the single source of visibility.
    TimeControlBottomSheet(sheetController, PlayMode.Play, onDismiss)
}
