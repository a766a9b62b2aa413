/*
 * Shows the game review screen: GameReviewScreen collects the view model's ReviewScreenState and
 * side effects, and hands the state and one ReviewEvent callback down to GameReviewLayoutContent.
 * That content picks board sizes for phone or tablet and fills the slots of GameReviewLayout with
 * the board, coach, speech bubble, header, controls and bottom bar. Every slot reads the same
 * state and reports taps only as ReviewEvent values sent back to the view model. The header and
 * move controls appear once the summary is Hidden, and until then leave fixed-height gaps so the
 * board does not shift. Coach emotes come in as side effects on a shared CoachAnimationState, and
 * a saveable local flag opens the coach selection sheet.
 */
package com.cydario.gamereview.review.presentation.composables

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.R
import com.cydario.avatar.presentation.composables.CoachAnimationState
import com.cydario.avatar.presentation.composables.CoachSelectionSheet
import com.cydario.avatar.presentation.composables.CoachSelector
import com.cydario.chessboard.chessboard.ChessboardScreen
import com.cydario.chessboard.chessboard.ChessboardScreenWithSizes
import com.cydario.chessboard.theme.ChessboardThemeSource
import com.cydario.gamereview.ClassificationIcon
import com.cydario.gamereview.review.model.GameReviewAction
import com.cydario.gamereview.review.model.PostReviewAction
import com.cydario.gamereview.review.model.ReviewEvent
import com.cydario.gamereview.review.model.ReviewScreenState
import com.cydario.gamereview.review.presentation.GameReviewViewModel
import com.cydario.utils.interfaces.SoundPlayer
import com.cydario.utils_ui.compose.AnimatedProgressBar
import com.cydario.utils_ui.compose.BarPosition
import com.cydario.utils_ui.compose.ProgressBarState
import com.cydario.utils_ui.compose.SpeechBubbles
import com.cydario.utils_ui.compose.component.BottomBar
import com.cydario.utils_ui.compose.component.Button
import com.cydario.utils_ui.compose.component.ButtonSize
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.component.rippleIndication
import com.cydario.utils_ui.compose.theme.TextColors
import com.cydario.utils_ui.compose.theme.bottomBarSpacing
import com.cydario.utils_ui.compose.theme.enabledAlpha
import com.cydario.utils_ui.compose.theme.iconTextSpacing
import com.cydario.utils_ui.compose.theme.overlay
import com.cydario.utils_ui.compose.theme.primaryTextColor
import com.cydario.utils_ui.compose.theme.titleSmall
import com.cydario.utils_ui.compose.util.DeviceType
import com.cydario.utils_ui.compose.util.WindowOrientation
import com.cydario.utils_ui.compose.util.rememberWindowConfiguration
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * Entry point that links the view model to the UI, so the composables below never touch the view
 * model directly.
 */
@Composable
internal fun GameReviewScreen(
    viewModel: GameReviewViewModel,
    chessboardThemeLoader: ChessboardThemeSource,
    soundPlayer: SoundPlayer
) {
    // Collection pauses while the lifecycle is below started, so state is only read while the
    // screen is visible.
    val uiState by viewModel.stateFlow.collectAsStateWithLifecycle()
    // Every child reports user input through this single handler as a ReviewEvent.
    val onAction = viewModel.rememberEventHandler()
    // Held across recompositions so emotes set by side effects persist and the coach slot animates
    // from one shared object.
    val avatarState = remember { CoachAnimationState() }

    // Side effects are one-shot, so an emote plays once per event rather than being replayed from
    // state on recomposition.
    viewModel.collectSideEffect { sideEffect ->
        when (sideEffect) {
            is GameReviewAction.TriggerCoachEmote -> {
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

/**
 * Wires state and callbacks into the layout slots and owns the coach sheet's visibility, which
 * lives only in this composable.
 */
@Composable
private fun GameReviewLayoutContent(
    state: ReviewScreenState,
    avatarState: CoachAnimationState,
    chessboardThemeLoader: ChessboardThemeSource,
    soundPlayer: SoundPlayer,
    onAction: (ReviewEvent) -> Unit
) {
    val density = LocalDensity.current
    // Saveable, so an open coach sheet stays open across rotation, when the layout switches
    // between portrait and landscape.
    val isCoachSheetVisible = rememberSaveable { mutableStateOf(false) }
    // One value serves three roles: it goes to the board, pads the score bar sideways and sets the
    // header gap's height.
    val boardPadding = 48.dp
    // Both tablet types share the Tablet spec; the when has no else, so a new DeviceType would
    // fail to compile until it is mapped.
    val layoutSizes = when (rememberWindowConfiguration().deviceType) {
        DeviceType.PHONE -> BoardLayoutSpec.Phone.INSTANCE
        DeviceType.TABLET,
        DeviceType.LARGE_TABLET -> BoardLayoutSpec.Tablet.INSTANCE
    }

    // The system back gesture and the toolbar arrow send the same OnBackPressed event, so the view
    // model decides what back means in every state.
    BackHandler { onAction(ReviewEvent.OnBackPressed) }

    // Each slot lambda captures the current state, so a new state recomposes the slots that read
    // it.
    GameReviewLayout(
        onBackClick = { onAction(ReviewEvent.OnBackPressed) },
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
            ReviewArrow(speech = state.metadata.speechBubble, position = arrowPosition)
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

    // Opened only from the coach tap below; dismissing clears the flag, and no other path changes
    // it.
    CoachSelectionSheet(
        visible = isCoachSheetVisible.value,
        onDismiss = { isCoachSheetVisible.value = false }
    )
}

/**
 * Picks the bottom bar content by the state's type and, in review, by how the summary is
 * displayed.
 */
@Composable
private fun GameReviewBottomBar(
    state: ReviewScreenState,
    onAction: (ReviewEvent) -> Unit
) {
    // Both tablet types count as tablet here; only PHONE gets the Regular size.
    val isTablet = rememberWindowConfiguration().deviceType != DeviceType.PHONE
    // The same size is reused as the progress bar's height, so the bar keeps the button's height
    // across loading, error and review.
    val textSpec = if (isTablet) ButtonSize.Default else ButtonSize.Regular

    BottomBar(
        modifier = Modifier.fillMaxWidth(),
        containerColor = Color.Transparent,
        showDivider = false
    ) {
        when (state) {
            is ReviewScreenState.LoadingState -> {
                // Changes in progress animate over 300 ms instead of jumping to the new value.
                AnimatedProgressBar(
                    state = ProgressBarState(progress = state.progress),
                    modifier = Modifier.fillMaxWidth().height(textSpec.height),
                    durationMillis = 300
                )
            }

            is ReviewScreenState.ErrorState -> {
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.retry),
                    size = textSpec,
                    style = ButtonStyle.PRIMARY,
                    onClick = { onAction(ReviewEvent.OnRetryClicked) }
                )
            }
            is ReviewScreenState.ReviewState -> {
                // Initial and Reopened differ only in label; both send OnStartReviewClicked, which
                // hides the summary and enters the move-by-move view.
                when (state.summaryDisplay) {
                    ReviewScreenState.SummaryDisplay.Initial -> {
                        Button(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(R.string.start_review),
                            size = textSpec,
                            style = ButtonStyle.PRIMARY,
                            onClick = { onAction(ReviewEvent.OnStartReviewClicked) }
                        )
                    }
                    ReviewScreenState.SummaryDisplay.Reopened -> {
                        Button(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(R.string.continue_review),
                            size = textSpec,
                            style = ButtonStyle.PRIMARY,
                            onClick = { onAction(ReviewEvent.OnStartReviewClicked) }
                        )
                    }
                    ReviewScreenState.SummaryDisplay.Hidden -> {
                        // The banner toggles: while the best move shows, a tap sends OnNextClicked
                        // and reads "exit"; otherwise it sends OnBestClicked. It is disabled when
                        // bestMove is null. Icons are 28.dp on tablets and 42.dp on phones.
                        BestMoveBanner(
                            isReview = state.isShowingBestMove,
                            isForComment = state.bestMove != null,
                            iconSize = if (isTablet) 28.dp else 42.dp,
                            onAction = {
                                onAction(if (state.isShowingBestMove) ReviewEvent.OnNextClicked else ReviewEvent.OnBestClicked)
                            }
                        )
                        // On the last move the Next button becomes a closing button. Its label
                        // follows postReviewAction ("close" or "new game"), but every variant
                        // sends the same end action.
                        if (state.isLastMove()) {
                            // weight(1f) makes the button take the space the banner leaves.
                            Button(
                                modifier = Modifier.weight(1f),
                                text = stringResource(
                                    when (state.postReviewAction) {
                                        PostReviewAction.Close -> R.string.close
                                        PostReviewAction.NewLiveGame,
                                        PostReviewAction.SlowChallenge -> R.string.new_game
                                    }
                                ),
                                size = textSpec,
                                style = ButtonStyle.PRIMARY,
                                onClick = { onAction(ReviewEvent.OnEndActionClicked) }
                            )
                        } else {
                            // Shown for every move before the last; it sends OnNextMove, the same
                            // event as the forward arrow in the controls.
                            Button(
                                modifier = Modifier.weight(1f),
                                text = stringResource(R.string.next),
                                size = textSpec,
                                style = ButtonStyle.PRIMARY,
                                onClick = { onAction(ReviewEvent.OnNextMove) }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * A speech bubble 256.dp wide whose arrow points the way the layout passes in, so one bubble
 * serves both orientations.
 */
@Composable
private fun ReviewArrow(
    speech: ReviewScreenState.SpeechBubbleMetadata,
    position: BarPosition,
    modifier: Modifier = Modifier
) {
    // Copied into a local val so the smart cast to non-null holds inside the icon lambda.
    val classification = speech.classification
    SpeechBubbles.speechBubble(
        modifier = modifier.width(256.dp),
        arrowPosition = position,
        // The bubble only shows an icon when the move has a classification
        content = if (classification == null) {
            null
        } else {
            { ClassificationIcon(classification = classification) }
        },
        text = speech.title.resolveComposable(),
        caption = speech.message.resolveComposable()
    )
}

/**
 * A tappable icon-and-label row; isForComment both enables the click and sets the dimmed look, so
 * disabled rows never react.
 */
@Composable
private fun BestMoveBanner(
    isReview: Boolean,
    isForComment: Boolean,
    onAction: () -> Unit,
    modifier: Modifier = Modifier,
    iconSize: Dp
) {
    // enabledAlpha and clickable take the same flag, so the row looks disabled exactly when taps
    // are ignored.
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
        // No content description, since the text next to it already names the action.
        Icon(
            painter = painterResource(R.drawable.ic_best_move),
            contentDescription = null,
            size = iconSize,
            tint = TextColors.default
        )
        // isReview picks the label: "exit" while the best move shows, "best" otherwise.
        ThemedText(
            text = stringResource(if (isReview) R.string.exit else R.string.move_classification_best),
            style = titleSmall,
            color = primaryTextColor
        )
    }
}

/**
 * The review screen's frame: the titled toolbar with its back arrow, the board, the coach with its
 * speech bubble, the header above the board, the move controls below it and the bottom bar. In
 * portrait the coach, bubble and header sit above the board; in landscape the coach and bubble sit
 * beside it.
 */
@Composable
internal fun GameReviewLayout(
    onBackClick: () -> Unit,
    board: @Composable BoxScope.() -> Unit,
    coach: @Composable BoxScope.() -> Unit,
    speechBubble: @Composable BoxScope.(BarPosition) -> Unit,
    header: @Composable BoxScope.() -> Unit,
    controls: @Composable BoxScope.() -> Unit,
    bottomBar: @Composable BoxScope.() -> Unit,
) {
    // Keyed on onBackClick, so the title is rebuilt only when the back callback instance changes,
    // not on each recomposition.
    val title = remember(onBackClick) { GameReviewTitleLambda(onBackClick) }
    // In portrait the board spans the width on the sized screen (as ChessboardPanel's portrait and ReviewBoardLayout
    // lay it out); the coach, bubble and header take the height left above it.
    if (rememberWindowConfiguration().orientation == WindowOrientation.PORTRAIT) {
        ChessboardScreenWithSizes(
            topBar = { title(this) },
            topContent = { Column { ChessboardPortraitLayoutContent(coach, speechBubble, header) } },
            chessboard = board,
            bottomContent = controls,
            bottomBar = bottomBar,
        )
        // Returns early so the landscape scaffold below is never composed in portrait.
        return
    }
    // In landscape the header alone sits above the board, the coach and bubble go in the left
    // column, and the right column stays empty. The scaffold also gets the game background with an
    // overlay color.
    ChessboardScreen(
        topBar = { title(this) },
        topContent = { Column { GameReviewLandscapeLayoutContent { Box { header() } } } },
        leftContent = { GameReviewLandscapeContent(coach, speechBubble) },
        chessboard = board,
        rightContent = {},
        bottomContent = controls,
        bottomBar = bottomBar,
        background = painterResource(R.drawable.bg_basic_game),
        color = Color.overlay,
    )
}

/** The board with the summary laid over it while the summary shows. */
@Composable
internal fun BoxScope.ReviewBoard(
    state: ReviewScreenState,
    soundPlayer: SoundPlayer,
    chessboardTheme: ChessboardThemeSource,
    density: Density,
    boardPadding: Dp,
    layoutSizes: BoardLayoutSpec,
) {
    // This call has a different signature from the private composable above: it takes the padding
    // as a raw dp number, e.g. 48f for 48.dp. It returns a value that is invoked with this
    // BoxScope as receiver.
    GameReviewLayoutContent(state, soundPlayer, chessboardTheme, density, boardPadding.value, layoutSizes)
        .invoke(this)
}

/** The coach; a tap opens the coach choice, and only while the summary shows. */
@Composable
internal fun ReviewCoachAvatar(
    state: ReviewScreenState,
    avatarState: CoachAnimationState,
    onClick: () -> Unit,
) {
    // Loading and error states disable the coach, and so does a ReviewState whose summary is
    // Hidden; only Initial and Reopened allow the tap.
    val coachEnabled = state is ReviewScreenState.ReviewState &&
        state.summaryDisplay != ReviewScreenState.SummaryDisplay.Hidden
    CoachSelector(
        coach = state.metadata.coach,
        avatarState = avatarState,
        enabled = coachEnabled,
        onClick = onClick,
    )
}

/**
 * The evaluation bar of the shown move between the two players, once the review is entered; a gap
 * of the controls' height before. It is padded like the board, so it lines up with the board edges.
 */
@Composable
internal fun ReviewHeader(state: ReviewScreenState, density: Density, boardPadding: Dp) {
    // The score bar gets bestMove as its score, and the flip flag orders the two players to match
    // the board's orientation.
    if (state is ReviewScreenState.ReviewState && state.summaryDisplay == ReviewScreenState.SummaryDisplay.Hidden) {
        ScoreBar(
            score = state.bestMove,
            player = state.data.player,
            opponent = state.data.opponent,
            isFlipped = state.metadata.isBoardFlipped,
            modifier = Modifier.padding(horizontal = boardPadding),
        )
    } else {
        // The gap is boardPadding tall, 48.dp from the caller, so the header keeps a fixed height
        // before the review is entered.
        Box(modifier = Modifier.fillMaxWidth().height(boardPadding))
    }
}

/** The move list with its back and forward arrows, once the review is entered; a gap before. */
@Composable
internal fun ReviewControls(
    state: ReviewScreenState,
    layoutSizes: BoardLayoutSpec,
    chessboardTheme: ChessboardThemeSource,
    onAction: (ReviewEvent) -> Unit,
) {
    // The same condition as ReviewHeader, so the header and controls appear together when the
    // summary is hidden.
    if (state is ReviewScreenState.ReviewState && state.summaryDisplay == ReviewScreenState.SummaryDisplay.Hidden) {
        moveNavigation(
            index = state.currentMoveIndex,
            moves = remember(state.review) { state.review.moves.map { it.positionAndMove to it.classification } },
            theme = chessboardTheme.piecesTheme,
            modifier = Modifier.height(layoutSizes.buttonSize),
            style = layoutSizes,
            onBack = { onAction(ReviewEvent.OnPreviousMove) },
            onForward = { onAction(ReviewEvent.OnNextMove) },
            onMoveClick = { onAction(ReviewEvent.OnMoveSelected(it)) },
        )
    } else {
        // The same height as the navigation row above, so entering the review does not move the
        // board.
        Box(modifier = Modifier.fillMaxWidth().height(layoutSizes.buttonSize))
    }
}
