package com.cydario.gamereview.review.presentation.composables

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.R
import com.cydario.avatar.presentation.composables.AvatarState
import com.cydario.avatar.presentation.composables.CoachSelectionSheet
import com.cydario.avatar.presentation.composables.rememberAvatarState
import com.cydario.chessboard.theme.ChessboardThemeSource
import com.cydario.gamereview.review.model.GameReviewAction
import com.cydario.gamereview.review.model.GameReviewSideEffect
import com.cydario.gamereview.review.model.PostReviewAction
import com.cydario.gamereview.review.model.ReviewScreenState
import com.cydario.gamereview.review.presentation.GameReviewViewModel
import com.cydario.utils.interfaces.SoundPlayer
import com.cydario.utils_ui.compose.BarPosition
import com.cydario.utils_ui.compose.SpeechBubble
import com.cydario.utils_ui.compose.component.BottomBar
import com.cydario.utils_ui.compose.component.Button
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.TextSpec
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.component.rippleIndication
import com.cydario.utils_ui.compose.theme.TextColors
import com.cydario.utils_ui.compose.theme.bottomBarSpacing
import com.cydario.utils_ui.compose.theme.enabledAlpha
import com.cydario.utils_ui.compose.theme.iconTextSpacing
import com.cydario.utils_ui.compose.theme.primaryTextColor
import com.cydario.utils_ui.compose.theme.titleSmall
import com.cydario.utils_ui.compose.util.DeviceType
import com.cydario.utils_ui.compose.util.isTablet
import com.cydario.utils_ui.compose.util.rememberWindowConfiguration

import org.orbitmvi.orbit.compose.collectSideEffect

@Composable
internal fun GameReviewScreen(
    viewModel: GameReviewViewModel,
    chessboardThemeLoader: ChessboardThemeSource,
    soundPlayer: SoundPlayer
) {
    // Collection follows the lifecycle, so state updates stop while the screen is not at least
    // started.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val onAction = viewModel.onAction()
    val avatarState = rememberAvatarState()

    // Coach emotes come as one-off side effects and go straight to the avatar state instead of the
    // screen state.
    viewModel.collectSideEffect { sideEffect ->
        when (sideEffect) {
            is GameReviewSideEffect.TriggerCoachEmote -> {
                avatarState.setState(sideEffect.emote)
            }
        }
    }

    GameReviewLayoutContent(
        state = uiState,
        avatarState = avatarState,
        chessboardThemeLoader = chessboardThemeLoader,
        soundPlayer = soundPlayer,
        onAction = onAction
    )
}

@Composable
private fun GameReviewLayoutContent(
    state: ReviewScreenState,
    avatarState: AvatarState,
    chessboardThemeLoader: ChessboardThemeSource,
    soundPlayer: SoundPlayer,
    onAction: (GameReviewAction) -> Unit
) {
    val density = LocalDensity.current
    // rememberSaveable keeps the coach sheet open across configuration changes such as rotation.
    val isCoachSheetVisible = rememberSaveable { mutableStateOf(false) }
    // The board and the header get the same padding, so the header lines up with the board edges.
    val boardPadding = 48.dp
    // Tablets and large tablets share one layout spec; only phones use the smaller one.
    val layoutSizes = when (rememberWindowConfiguration().deviceType) {
        DeviceType.PHONE -> BoardLayoutSpec.Phone
        DeviceType.TABLET,
        DeviceType.LARGE_TABLET -> BoardLayoutSpec.Tablet
    }

    // The system back gesture sends the same Back action as the on-screen back button, so both
    // take one exit path.
    BackHandler { onAction(GameReviewAction.Back) }

    GameReviewLayout(
        onBackClick = { onAction(GameReviewAction.Back) },
        board = {
            ReviewBoard(
                state = state,
                soundPlayer = soundPlayer,
                chessboardTheme = chessboardThemeLoader,
                density = density,
                boardPadding = boardPadding,
                layoutSizes = layoutSizes
            )
        },
        coach = {
            ReviewCoachAvatar(
                state = state,
                avatarState = avatarState,
                onClick = { isCoachSheetVisible.value = true }
            )
        },
        speechBubble = { arrowPosition ->
            ReviewArrow(speech = state.metadata.speech, position = arrowPosition)
        },
        header = {
            ReviewHeader(state = state, density = density, boardPadding = boardPadding)
        },
        controls = {
            ReviewControls(
                state = state,
                layoutSizes = layoutSizes,
                chessboardTheme = chessboardThemeLoader,
                onAction = onAction
            )
        },
        bottomBar = {
            GameReviewBottomBar(state = state, onAction = onAction)
        }
    )

    CoachSelectionSheet(
        isVisible = isCoachSheetVisible.value,
        onDismiss = { isCoachSheetVisible.value = false }
    )
}

@Composable
private fun GameReviewBottomBar(
    state: ReviewScreenState,
    onAction: (GameReviewAction) -> Unit
) {
    val isTablet = rememberWindowConfiguration().isTablet()
    // Tablets get larger button text. The banner icon below is sized separately at 28dp on tablets
    // and 42dp on phones.
    val textSpec = if (isTablet) TextSpec.Huge else TextSpec.Large

    BottomBar(
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = Color.Transparent,
        horizontalArrangement = Arrangement.spacedBy(bottomBarSpacing),
        showDivider = false
    ) {
        // The bottom bar content is chosen only by the screen state: a progress bar while loading,
        // retry on error, review controls otherwise.
        when (state) {
            is ReviewScreenState.LoadingState -> {
                // The progress bar takes the button text height, so the bottom bar keeps its
                // height when loading gives way to a button.
                AnalysisProgressBar(
                    progress = state.progress,
                    modifier = Modifier.fillMaxWidth().height(textSpec.height)
                )
            }

            is ReviewScreenState.ErrorState -> {
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.retry),
                    textSpec = textSpec,
                    style = ButtonStyle.PRIMARY,
                    onClick = { onAction(GameReviewAction.Retry) }
                )
            }
            is ReviewScreenState.ReviewState -> {
                // Initial and Reopened show a single full-width button to enter the review. Only
                // Hidden shows the banner and move navigation.
                when (state.summaryDisplay) {
                    ReviewScreenState.SummaryDisplay.Initial -> {
                        Button(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(R.string.start_review),
                            textSpec = textSpec,
                            style = ButtonStyle.PRIMARY,
                            onClick = { onAction(GameReviewAction.StartReview) }
                        )
                    }
                    ReviewScreenState.SummaryDisplay.Reopened -> {
                        Button(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(R.string.continue_review),
                            textSpec = textSpec,
                            style = ButtonStyle.PRIMARY,
                            onClick = { onAction(GameReviewAction.ContinueReview) }
                        )
                    }
                    ReviewScreenState.SummaryDisplay.Hidden -> {
                        // The banner is tappable only when a best move exists; otherwise it is
                        // dimmed and ignores taps. While the best move is shown, its label changes
                        // to "exit" so the same tap toggles it off.
                        BestMoveBanner(
                            isReview = state.isShowingBestMove,
                            isForComment = state.bestMove != null,
                            iconSize = if (isTablet) 28.dp else 42.dp,
                            onAction = { onAction(GameReviewAction.ToggleBestMove) }
                        )
                        // On the last move the Next button becomes a closing button. Its label
                        // follows postReviewAction ("close" or "new game"), but every variant
                        // sends the same Close action.
                        if (state.isLastMove()) {
                            // weight(1f) lets the button fill the width left beside the best-move
                            // banner.
                            Button(
                                modifier = Modifier.weight(1f),
                                text = stringResource(
                                    when (state.postReviewAction) {
                                        PostReviewAction.Close -> R.string.close
                                        PostReviewAction.NewLiveGame,
                                        PostReviewAction.SlowChallenge -> R.string.new_game
                                    }
                                ),
                                textSpec = textSpec,
                                style = ButtonStyle.PRIMARY,
                                onClick = { onAction(GameReviewAction.Close) }
                            )
                        } else {
                            Button(
                                modifier = Modifier.weight(1f),
                                text = stringResource(R.string.next),
                                textSpec = textSpec,
                                style = ButtonStyle.PRIMARY,
                                onClick = { onAction(GameReviewAction.Next) }
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun ReviewArrow(
    speech: ReviewScreenState.SpeechBubbleMetadata,
    position: BarPosition,
    modifier: Modifier = Modifier
) {
    val classification = speech.classification
    // The bubble has a fixed 256dp width on every device type.
    SpeechBubble(
        modifier = modifier.width(256.dp),
        arrowPosition = position,
        // The bubble only shows an icon when the move has a classification
        icon = if (classification == null) {
            null
        } else {
            { MoveClassificationIcon(classification = classification) }
        },
        title = speech.title.value,
        message = speech.message.value
    )
}

@Composable
private fun BestMoveBanner(
    isReview: Boolean,
    isForComment: Boolean,
    onAction: () -> Unit,
    modifier: Modifier = Modifier,
    iconSize: Dp
) {
    // enabledAlpha and clickable's enabled flag both take isForComment, so a dimmed banner never
    // reacts to taps.
    Row(
        modifier = modifier
            .enabledAlpha(isForComment)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rippleIndication(0.dp),
                enabled = isForComment,
                onClick = onAction
            ),
        horizontalArrangement = Arrangement.spacedBy(iconTextSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative; the text next to it carries the meaning, so it has no content
        // description.
        Icon(
            painter = painterResource(R.drawable.ic_best_move),
            contentDescription = null,
            size = iconSize,
            tint = TextColors.default
        )
        ThemedText(
            text = stringResource(if (isReview) R.string.exit else R.string.move_classification_best),
            style = titleSmall,
            color = primaryTextColor
        )
    }
}
