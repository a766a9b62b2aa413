/*
 * Shows a slow chess game and turns user input into events for the view model. SlowChessScreen
 * collects GameState from the view model. It also runs a lifecycle-bound collector of one-off
 * actions, which writes emotes into the player and opponent avatar editor states. SlowChessContent
 * chooses a bare loading or error layout or the full game layout by state subtype, then composes
 * every sheet and dialog. Each sheet and dialog works out its own visibility from the current
 * state. GameContent keeps remembered bounds for both avatars and the board, and the game-end
 * overlay reads them as packed values, so layout results flow from the panel to the overlay.
 */
package com.cydario.slowchess.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.round
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.R
import com.cydario.avatar.presentation.AvatarViewModel
import com.cydario.avatar.presentation.composables.AvatarEditorState
import com.cydario.chessboard.chessboard.ChessboardPanel
import com.cydario.chessboard.compose.Board
import com.cydario.chessboard.compose.BoardStateHolder
import com.cydario.chessboard.compose.rememberChessboardController
import com.cydario.chessboard.settings.BoardSetting
import com.cydario.chessboard.settings.showSettingsSheet as ChessboardSettingsSheet
import com.cydario.chessboard.controls.GameControls
import com.cydario.lcc.newlcc.presentation.game.SlowChessCapturesContent
import com.cydario.lcc.newlcc.presentation.game.composable.GameEndOverlay
import com.cydario.profile.friend.composables.FriendMessageDialog
import com.cydario.slowchess.data.GameDialog
import com.cydario.slowchess.data.GameState
import com.cydario.slowchess.data.SlowChessAction
import com.cydario.slowchess.data.SlowChessGameMetadata
import com.cydario.slowchess.data.SlowChessGameAction as SlowChessGameEvent
import com.cydario.utils.collectOnStarted
import com.cydario.utils_ui.StringResource
import com.cydario.utils_ui.compose.NetworkError
import com.cydario.utils_ui.compose.component.ArrowBackButton
import com.cydario.utils_ui.compose.component.LoadingAnimation
import com.cydario.utils_ui.compose.contentPadding
import com.cydario.utils_ui.compose.dialog.rememberModalBottomSheetState
import com.cydario.utils_ui.compose.dialog.setSheetExpanded
import com.cydario.utils_ui.compose.dialog.ErrorDialog as showErrorDialog
import com.cydario.utils_ui.compose.dialog.showTitledSheet
import com.cydario.utils_ui.compose.safeAreaPadding
import com.cydario.utils_ui.compose.util.screenPadding
import com.cydario.utils_ui.compose.verticalInsetPadding
import com.composables.core.rememberDialogState
import kotlinx.coroutines.delay

@Composable
fun SlowChessScreen(
    viewModel: SlowChessViewModel,
    avatarAnimationController: AvatarViewModel,
    chessboardSetup: BoardStateHolder,
) {
    // Each new GameState recomposes the screen, and collection pauses while the lifecycle is below
    // STARTED.
    val state by viewModel.observeState().collectAsStateWithLifecycle()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Remembered so the emote written by the event collector survives recomposition. The same
    // instances go to the avatar layouts and the game-end overlay.
    val playerAvatarEditorState = remember { AvatarEditorState() }
    val opponentAvatarEditorState = remember { AvatarEditorState() }

    // Keyed on Unit, so the collector starts once when the screen enters composition rather than
    // on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.observeEvents()
            .collectOnStarted(lifecycle) { effect ->
                when (effect) {
                    is SlowChessAction.AnimationAction.PlayPlayerAnimation ->
                        playerAvatarEditorState.section = effect.emote
                    is SlowChessAction.AnimationAction.PlayOpponentAnimation ->
                        opponentAvatarEditorState.section = effect.emote
                }
            }
    }

    // Every child reports user actions through this single method reference, so the view model's
    // dispatchEvent is the only way back from the UI.
    SlowChessContent(
        state = state,
        playerAvatarEditorState = playerAvatarEditorState,
        opponentAvatarEditorState = opponentAvatarEditorState,
        avatarAnimationController = avatarAnimationController,
        chessboardSetup = chessboardSetup,
        eventDispatcher = viewModel::dispatchEvent
    )
}

@Composable
private fun SlowChessContent(
    state: GameState,
    playerAvatarEditorState: AvatarEditorState,
    opponentAvatarEditorState: AvatarEditorState,
    avatarAnimationController: AvatarViewModel,
    chessboardSetup: BoardStateHolder,
    eventDispatcher: (SlowChessGameEvent) -> Unit
) {
    val isConfirmingMove = state is GameState.ConfirmingMoveState
    // Back is intercepted only while a move is being confirmed. In every other state the system
    // handles back as usual, apart from the explicit back buttons.
    BackHandler(enabled = isConfirmingMove) { eventDispatcher(SlowChessGameEvent.OnBackPressed) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = BackgroundColor)
    ) {
        // The two states without game data get a padded box with a spinner or error view plus a
        // back button. Every other listed state has metadata to draw the board.
        when (state) {
            GameState.EmptyLoadingState,
            is GameState.ErrorState -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .screenPadding()
                        .safeAreaPadding()
                        .verticalInsetPadding()
                        .contentPadding()
                ) {
                    // The else branch is never taken, because the outer branch admits only
                    // EmptyLoadingState and ErrorState.
                    when (state) {
                        is GameState.EmptyLoadingState -> LoadingAnimation(Modifier.align(Alignment.Center))
                        is GameState.ErrorState -> NetworkError(Modifier.fillMaxSize()) {
                            // Retry only sends OnRetry; what is reloaded is up to the view model.
                            eventDispatcher(SlowChessGameEvent.OnRetry)
                        }
                        else -> Unit
                    }
                    // Composed after the loading or error content, so it draws on top of it inside
                    // the Box.
                    ArrowBackButton { eventDispatcher(SlowChessGameEvent.OnBackPressed) }
                }
            }
            is GameState.PlayingState,
            is GameState.LoadingState,
            is GameState.ConfirmingMoveState,
            is GameState.DialogState,
            is GameState.GameEndState -> {
                GameContent(
                    state = state,
                    chessboardSetup = chessboardSetup,
                    avatarAnimationController = avatarAnimationController,
                    playerAvatarEditorState = playerAvatarEditorState,
                    opponentAvatarEditorState = opponentAvatarEditorState,
                    eventDispatcher = eventDispatcher
                )
            }
        }

        // These are composed in every state and after the content, so they draw above it. Each one
        // stays hidden unless the state carries its dialog.
        AcceptDrawSheet(state, eventDispatcher)
        ConfirmDrawSheet(state, eventDispatcher)
        ConfirmResignSheet(state, eventDispatcher)
        GameSettings(state, eventDispatcher)
        DrawSentDialog(state, eventDispatcher)
        ChallengeSentDialog(state, eventDispatcher)
        GenericErrorDialog(state, eventDispatcher)
    }
}

@Composable
private fun AcceptDrawSheet(
    state: GameState,
    eventDispatcher: (SlowChessGameEvent) -> Unit
) {
    val bottomSheetState = rememberModalBottomSheetState()
    // For example, DialogState with DrawReceived gives true and the effect expands the sheet. A
    // following PlayingState gives false and the sheet collapses.
    val showSheet = state is GameState.DialogState && state.dialog == GameDialog.DrawReceived
    // Keyed on the boolean, so the sheet is expanded or collapsed only when visibility flips, not
    // on every state emission.
    LaunchedEffect(showSheet) {
        bottomSheetState.setSheetExpanded(showSheet)
    }
    // The two lambdas are positional: the first sends acceptance and the second sends rejection.
    showTitledSheet(
        bottomSheetState,
        R.string.accept_draw_offer_q,
        { eventDispatcher(SlowChessGameEvent.OnDrawAccepted) },
        { eventDispatcher(SlowChessGameEvent.OnDrawRejected) },
    )
}

@Composable
private fun ConfirmDrawSheet(
    state: GameState,
    eventDispatcher: (SlowChessGameEvent) -> Unit
) {
    val bottomSheetState = rememberModalBottomSheetState()
    // Same pattern as the draw-offer sheet. Dismissal names ConfirmDraw, so the view model knows
    // which popup closed.
    val showSheet = state is GameState.DialogState && state.dialog == GameDialog.ConfirmDraw
    LaunchedEffect(showSheet) {
        bottomSheetState.setSheetExpanded(showSheet)
    }
    showTitledSheet(
        bottomSheetState,
        R.string.offer_claim_draw_q,
        { eventDispatcher(SlowChessGameEvent.OnDrawConfirmed) },
        { eventDispatcher(SlowChessGameEvent.OnPopupDismissed(GameDialog.ConfirmDraw)) },
    )
}

@Composable
private fun ConfirmResignSheet(
    state: GameState,
    eventDispatcher: (SlowChessGameEvent) -> Unit
) {
    val bottomSheetState = rememberModalBottomSheetState()
    // Same pattern for resigning. Cancel reports OnPopupDismissed with ConfirmResign.
    val showSheet = state is GameState.DialogState && state.dialog == GameDialog.ConfirmResign
    LaunchedEffect(showSheet) {
        bottomSheetState.setSheetExpanded(showSheet)
    }
    showTitledSheet(
        bottomSheetState,
        R.string.resign_game_q,
        { eventDispatcher(SlowChessGameEvent.OnResignConfirmed) },
        { eventDispatcher(SlowChessGameEvent.OnPopupDismissed(GameDialog.ConfirmResign)) },
    )
}

@Composable
private fun GameSettings(
    state: GameState,
    eventDispatcher: (SlowChessGameEvent) -> Unit
) {
    // Keeps the last shown settings so the sheet content stays while it hides
    var settings by remember { mutableStateOf<List<BoardSetting>>(emptyList()) }
    val bottomSheetState = rememberModalBottomSheetState()
    // Uses a type check rather than equality, because the GameSettings dialog carries a settings
    // list.
    val showSheet = state is GameState.DialogState && state.dialog is GameDialog.GameSettings
    // Null whenever the state is not a settings dialog, so the guarded assignment below leaves the
    // kept list untouched.
    val newSettings = ((state as? GameState.DialogState)?.dialog as? GameDialog.GameSettings)?.settings
    // Keyed on both values, so a new settings list arriving while the sheet stays open is still
    // copied in.
    LaunchedEffect(showSheet, newSettings) {
        if (showSheet && newSettings != null) {
            settings = newSettings
        }
        bottomSheetState.setSheetExpanded(showSheet)
    }
    ChessboardSettingsSheet(
        bottomSheetState,
        settings,
        { setting -> eventDispatcher(SlowChessGameEvent.OnGameSettingsItemClicked(setting)) },
        { eventDispatcher(SlowChessGameEvent.OnGameSettingsDismissed) },
    )
}

@Composable
private fun DrawSentDialog(state: GameState, eventDispatcher: (SlowChessGameEvent) -> Unit) {
    // Starts hidden. The effect below is the only place here that sets visible from the state.
    val dialogState = rememberDialogState(false)
    val showDialog = state is GameState.DialogState && state.dialog == GameDialog.DrawSent
    LaunchedEffect(showDialog) {
        dialogState.visible = showDialog
    }
    FriendMessageDialog(
        StringResource.ofId(R.string.draw_sent),
        dialogState,
    ) { eventDispatcher(SlowChessGameEvent.OnPopupDismissed(GameDialog.DrawSent)) }
}

@Composable
private fun ChallengeSentDialog(state: GameState, eventDispatcher: (SlowChessGameEvent) -> Unit) {
    val dialogState = rememberDialogState(false)
    // This dialog is driven by the banner flag on GameEndState, not by a popup type, so it can
    // appear over the end-of-game overlay.
    val showDialog = state is GameState.GameEndState && state.showBanner
    LaunchedEffect(showDialog) {
        dialogState.visible = showDialog
    }
    FriendMessageDialog(
        StringResource.ofId(R.string.challenge_sent_e),
        dialogState,
    ) { eventDispatcher(SlowChessGameEvent.OnChallengeSentDismissed) }
}

@Composable
private fun GenericErrorDialog(state: GameState, eventDispatcher: (SlowChessGameEvent) -> Unit) {
    val dialogState = rememberDialogState(false)
    val showDialog = state is GameState.DialogState && state.dialog == GameDialog.GenericError
    LaunchedEffect(showDialog) {
        dialogState.visible = showDialog
    }
    // Title and message are resolved from resources on each composition. Dismissal reports
    // GenericError.
    showErrorDialog(
        dialogState,
        stringResource(R.string.error_occurred),
        stringResource(R.string.network_error_please_try_again),
    ) { eventDispatcher(SlowChessGameEvent.OnPopupDismissed(GameDialog.GenericError)) }
}

@Composable
private fun GameContent(
    state: GameState,
    chessboardSetup: BoardStateHolder,
    avatarAnimationController: AvatarViewModel,
    playerAvatarEditorState: AvatarEditorState,
    opponentAvatarEditorState: AvatarEditorState,
    eventDispatcher: (SlowChessGameEvent) -> Unit
) {
    // Every state that reaches this function is drawn from its displayedMetadata, including
    // loading, confirming and end states.
    val game = state.displayedMetadata
    // These six holders start at zero and are filled by layout callbacks. The game-end overlay
    // sees zeros until the first layout pass has run. Holding them as MutableState makes readers
    // recompose when the bounds change.
    val playerAvatarOffset = remember { mutableStateOf(IntOffset.Zero) }
    val playerAvatarSize = remember { mutableStateOf(IntSize.Zero) }
    val opponentAvatarOffset = remember { mutableStateOf(IntOffset.Zero) }
    val opponentAvatarSize = remember { mutableStateOf(IntSize.Zero) }
    val boardOffset = remember { mutableStateOf(IntOffset.Zero) }
    val boardSize = remember { mutableStateOf(IntSize.Zero) }

    // Built here and handed to the panel, which invokes it inside a BoxScope where the board is
    // placed.
    val chessboard: @Composable BoxScope.() -> Unit = {
        var boardPulse by remember { mutableStateOf(false) }
        // Raises the flag for a single frame once the board has settled
        LaunchedEffect(Unit) {
            // The delay is 1600 ms, then the flag is true for 16 ms, about one frame at 60 Hz.
            // Because the effect is keyed on Unit, this pulse runs once each time the board enters
            // composition.
            delay(1600L)
            boardPulse = true
            delay(16L)
            boardPulse = false
        }
        SlowChessBoard(
            game = game,
            boardState = chessboardSetup,
            boardPulse = boardPulse,
            boardOffset = boardOffset,
            boardSize = boardSize,
            eventDispatcher = eventDispatcher,
        )
    }

    // True for both LoadingState and ConfirmingMoveState. Both avatar layouts get the same flag.
    val isMovePending = state is GameState.LoadingState || state is GameState.ConfirmingMoveState
    // When the game has no world theme, both values are null and the panel receives nulls.
    val backgroundUrl = game.worldBackground?.imageUrl
    val boardUrl = game.worldBackground?.surfaceHex

    // All arguments are positional, so their order must match ChessboardPanel's parameters. The
    // lambdas supply the board, the two avatar rows, the captures and the controls.
    ChessboardPanel(
        null,
        true,
        { eventDispatcher(SlowChessGameEvent.OnBackPressed) },
        null,
        chessboard,
        {
            // The top row gets the player's bounds holders and editor state. The bottom row below
            // gets the opponent's.
            PlayerTopLayout(
                game = game,
                isMovePending = isMovePending,
                avatarOffset = playerAvatarOffset,
                avatarSize = playerAvatarSize,
                avatarAnimationController = avatarAnimationController,
                avatarEditorState = playerAvatarEditorState,
            )
        },
        {
            PlayerBottomLayout(
                game = game,
                isMovePending = isMovePending,
                avatarOffset = opponentAvatarOffset,
                avatarSize = opponentAvatarSize,
                avatarAnimationController = avatarAnimationController,
                avatarEditorState = opponentAvatarEditorState,
            )
        },
        null,
        {
            SlowChessCapturesContent(metadata = game, chessboardSetup = chessboardSetup)
        },
        {
            // The controls come from the state itself, and each clicked item is forwarded
            // unchanged.
            GameControls(state.controls, onControlClick = { eventDispatcher(SlowChessGameEvent.OnGameControlsItemClicked(it)) })
        },
        backgroundUrl,
        boardUrl,
    )

    val gameEndState = state as? GameState.GameEndState
    // The overlay is composed only in GameEndState, after the panel, so it draws above the board
    // and avatars.
    if (gameEndState != null) {
        // Each IntOffset or IntSize goes in as a single Long via packedValue. Reading .value here
        // makes the overlay recompose whenever a recorded bound changes.
        GameEndOverlay(
            gameEndState.popupOpened,
            gameEndState.withAnimations,
            gameEndState.popupData,
            game.playerGameInfo,
            game.opponentGameInfo,
            playerAvatarOffset.value.packedValue,
            playerAvatarSize.value.packedValue,
            opponentAvatarOffset.value.packedValue,
            opponentAvatarSize.value.packedValue,
            boardOffset.value.packedValue,
            boardSize.value.packedValue,
            avatarAnimationController,
            playerAvatarEditorState,
            opponentAvatarEditorState,
            gameEndState.gameReviewRequest,
            { eventDispatcher(SlowChessGameEvent.OnRematchClicked) },
            { eventDispatcher(SlowChessGameEvent.OnNewGameClicked) },
            { eventDispatcher(SlowChessGameEvent.OnBackPressed) },
            { eventDispatcher(SlowChessGameEvent.OnGameEndDismissed) },
        )
    }
}

/**
 * The board of a slow game. A move made on it is sent as OnGameStateChanged, and its bounds are
 * reported for the game-end overlay.
 */
@Composable
private fun SlowChessBoard(
    game: SlowChessGameMetadata,
    boardState: BoardStateHolder,
    boardPulse: Boolean,
    boardOffset: MutableState<IntOffset>,
    boardSize: MutableState<IntSize>,
    eventDispatcher: (SlowChessGameEvent) -> Unit,
) {
    // The current position, variant, side and feedback come from the metadata. Each change the
    // controller reports goes to the view model as OnGameStateChanged.
    val controller = rememberChessboardController(
        newState = game.state,
        variant = game.initialPosition,
        onStateChanged = { eventDispatcher(SlowChessGameEvent.OnGameStateChanged(it)) },
        side = game.side,
        feedbackMetadata = game.feedbackMetadata,
    )
    Board(
        controller,
        boardState,
        Modifier.onGloballyPositioned {
            // The position is rounded to whole pixels and rewritten on every layout change, so the
            // overlay follows the board when it moves or resizes.
            boardOffset.value = it.positionInRoot().round()
            boardSize.value = it.size
        },
        isInteractive = game.chessboardEnabled,
        isAnimating = boardPulse,
        isFlipped = game.isBoardFlipped,
    )
}

/**
 * Fills the screen behind both the loading or error layout and the game layout.
 */
private val BackgroundColor = Color(0xFF7FB345)
