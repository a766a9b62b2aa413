/*
 * Renders the live chess game screen from the view model's state and sends every user action back
 * as an Event through a single onEvent callback. LiveChessGameScreen collects the state, forwards
 * emote actions into two avatar holders, and ties clock pause and resume to lifecycle start and
 * stop. GameContent lays out the board, both player panels, the move list and the controls, and
 * records their on-screen bounds so the end-of-game overlay can be placed over them. Each sheet
 * and dialog composable reads the whole state, derives its own visibility flag and pushes it into
 * its sheet or dialog state inside a LaunchedEffect keyed on that flag. Several dialogs keep their
 * last content in remembered values so that content stays on screen while they hide.
 */
package com.cydario.lcc.newlcc.presentation.game

import androidx.activity.compose.BackHandler
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.round
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.R
import com.cydario.avatar.presentation.AvatarViewModel as AvatarAnimationController
import com.cydario.avatar.presentation.composables.AvatarEditorState as AvatarHolder
import com.cydario.chessboard.chessboard.ChessboardPanel
import com.cydario.chessboard.controls.GameControls
import com.cydario.chessboard.compose.Board
import com.cydario.chessboard.compose.rememberChessboardController
import com.cydario.chessboard.player.GamePlayerInfo
import com.cydario.chessboard.player.composables.GamePlayerAvatar
import com.cydario.chessboard.player.composables.GamePlayerInfoPanel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.key
import com.cydario.chessboard.compose.BoardStateHolder
import com.cydario.chessboard.settings.BoardSetting
import com.cydario.chessboard.settings.showSettingsSheet
import com.cydario.utils_ui.compose.theme.itemSpacing
import com.cydario.lcc.newlcc.presentation.game.composable.GameEndOverlay
import com.cydario.lcc.newlcc.presentation.outgoingchallenge.WaitingForChallengeDialog
import com.cydario.lcc.newlcc.presentation.outgoingchallenge.OutgoingChallengeDialog
import com.cydario.utils.chess.PlayerInfo
import com.cydario.utils.collectOnStarted
import com.cydario.utils_ui.StringResource
import com.cydario.utils_ui.compose.dialog.BasicDialog
import com.cydario.utils_ui.compose.dialog.DialogWithState
import com.cydario.utils_ui.compose.dialog.rememberModalBottomSheetState
import com.cydario.utils_ui.compose.dialog.setSheetExpanded
import com.cydario.utils_ui.compose.dialog.ErrorDialog as showErrorDialog
import com.cydario.utils_ui.compose.dialog.showTitledSheet
import com.cydario.utils_ui.compose.theme.primaryText
import com.composables.core.DialogProperties
import com.composables.core.rememberDialogState
import kotlinx.coroutines.delay

/**
 * Entry point of the screen. The state is collected once here, and every child below reads the
 * same state.value on each recomposition, so all overlays switch together when the reducer emits a
 * new state.
 */
@Composable
internal fun LiveChessGameScreen(
    viewModel: LiveChessGameViewModel,
    avatarAnimationController: AvatarAnimationController,
    chessboardSetup: BoardStateHolder,
)
{
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so no
    // state updates reach this screen while it is stopped.
    val state = viewModel.stateStore.state.collectAsStateWithLifecycle()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Both holders are remembered across recompositions. avatarHolder receives the player's emote
    // triggers and boardHolder the opponent's, and both are handed down to the panels and the
    // game-end overlay.
    val avatarHolder = remember { AvatarHolder() }
    val boardHolder = remember { AvatarHolder() }

    // Keyed on Unit, so the collection starts once when the screen enters composition and is not
    // restarted on recomposition. It is cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        viewModel.actions.collectOnStarted(lifecycle) {
            // Setting section on a holder is how an emote reaches the avatar that renders from
            // that holder.
            when (it)
            {
                is LiveChessGameViewModel.Action.Emote.Player -> avatarHolder.section = it.trigger
                is LiveChessGameViewModel.Action.Emote.Opponent -> boardHolder.section = it.trigger
            }
        }
    }

    // Children get only this lambda, so none of them holds the view model itself.
    val onEvent: (LiveChessGameViewModel.Event) -> Unit = { viewModel.onEvent(it) }

    // Sending the app to the background sends PauseClock, and returning sends ResumeClock. The
    // reducer decides what the clocks actually do.
    LifecycleEventEffect(Lifecycle.Event.ON_START) { onEvent(LiveChessGameViewModel.Event.ResumeClock) }
    LifecycleEventEffect(Lifecycle.Event.ON_STOP) { onEvent(LiveChessGameViewModel.Event.PauseClock) }
    // While leaving, back presses are not routed to the view model. A pending challenge is
    // cancelled by Back; any other state asks to exit first.
    BackHandler(state.value !is LiveChessGameViewModel.State.LeavingState) {
        onEvent(
            if (state.value is LiveChessGameViewModel.State.ChallengeState) {
                LiveChessGameViewModel.Event.BackPressed
            } else {
                LiveChessGameViewModel.Event.ExitRequested
            },
        )
    }

    GameContent(state.value, chessboardSetup, avatarAnimationController, avatarHolder, boardHolder, onEvent)

    // Wraps the popup that was closed, so the reducer can tell which sheet the user dismissed.
    val onSheetDismissed: (LiveChessGameViewModel.PopupMetadata) -> Unit = {
        onEvent(LiveChessGameViewModel.Event.PopupClosed(it))
    }
    Reconnecting(state.value)
    ExitConfirmationSheet(state.value, { onEvent(LiveChessGameViewModel.Event.ExitConfirmed) }, onSheetDismissed)
    // Dismissing this sheet sends DeclineDrawClicked, so swiping it away counts as declining the
    // draw offer.
    AcceptDrawSheet(
        state.value,
        { onEvent(LiveChessGameViewModel.Event.AcceptDrawClicked) },
        { onEvent(LiveChessGameViewModel.Event.DeclineDrawClicked) }
    )
    ConfirmSendingDrawSheet(state.value, { onEvent(LiveChessGameViewModel.Event.OfferDrawConfirmed) }, onSheetDismissed)
    ConfirmResignationSheet(state.value, { onEvent(LiveChessGameViewModel.Event.ResignConfirmed) }, onSheetDismissed)
    GameSettings(state.value, { onEvent(LiveChessGameViewModel.Event.SettingSelected(it)) }, onSheetDismissed)
    // Cancelling a named challenge sends BackPressed, the same event the back handler sends in a
    // ChallengeState.
    Challenge(state.value) { onEvent(LiveChessGameViewModel.Event.BackPressed) }
    // The event is chosen when the button is clicked, not when composing. A Failed challenge sends
    // ChallengeErrorDismissed, and an open seek sends BackPressed.
    SeekPopup(state.value) {
        onEvent(
            if (state.value is LiveChessGameViewModel.State.ChallengeState.Failed) {
                LiveChessGameViewModel.Event.ChallengeErrorDismissed
            } else {
                LiveChessGameViewModel.Event.BackPressed
            },
        )
    }
    // In ReconnectionPopups the error popup's single button is also wired to
    // ConnectionPromptDismissed.
    ReconnectionPopups(
        state.value,
        { onEvent(LiveChessGameViewModel.Event.ConnectionPromptConfirmed) },
        { onEvent(LiveChessGameViewModel.Event.ConnectionPromptDismissed) }
    )
}

/**
 * Builds the main game layout inside ChessboardPanel. In GameEndState it also stacks the end
 * overlay over that layout.
 */
@Composable
private fun GameContent(
    state: LiveChessGameViewModel.State,
    chessboardSetup: BoardStateHolder,
    avatarAnimationController: AvatarAnimationController,
    avatarHolder: AvatarHolder,
    boardHolder: AvatarHolder,
    onEvent: (LiveChessGameViewModel.Event) -> Unit,
) {
    val gameInfo = state.board
    // The clocks count as started once two moves are played, as the reducer's clocks do.
    val isClockStarted = gameInfo.chessBoard.latestPosition.history.size > 1
    val isInGame = state is LiveChessGameViewModel.State.InGameState
    // During play the clocks always show. After a game end or a disconnect they show only if the
    // clocks had started.
    val showClocks = isInGame ||
        (state is LiveChessGameViewModel.State.GameEndState && isClockStarted) ||
        (state is LiveChessGameViewModel.State.DisconnectedState && isClockStarted)

    // These six values hold root-relative bounds of the two panels and the board. They stay at
    // zero until the first layout pass reports a position or size.
    var playerPanelOffset by remember { mutableStateOf(IntOffset.Zero) }
    var playerPanelSize by remember { mutableStateOf(IntSize.Zero) }
    var opponentPanelOffset by remember { mutableStateOf(IntOffset.Zero) }
    var opponentPanelSize by remember { mutableStateOf(IntSize.Zero) }
    var boardOffset by remember { mutableStateOf(IntOffset.Zero) }
    var boardSize by remember { mutableStateOf(IntSize.Zero) }

    // The reducer decides when the board takes moves.
    val isBoardInteractive = gameInfo.interactive
    // Slot content for ChessboardPanel. refreshBoard is remembered inside this slot, so it lives
    // only while the slot stays in composition.
    val chessboard: @Composable BoxScope.() -> Unit = {
        var refreshBoard by remember { mutableStateOf(false) }
        // Raises the flag for a single frame after a short delay.
        LaunchedEffect(Unit) {
            // 1600 ms pass before the flag goes true, and 16 ms later, roughly one frame at 60 Hz,
            // it goes false again. The effect runs once each time the slot enters composition.
            delay(1600)
            refreshBoard = true
            delay(16)
            refreshBoard = false
        }
        LiveChessBoard(
            chessboardSetup,
            gameInfo,
            isBoardInteractive,
            refreshBoard,
            onEvent,
            Modifier.onGloballyPositioned {
                // Stored for the game-end overlay, which receives these bounds in packed form.
                boardOffset = it.positionInRoot().round()
                boardSize = it.size
            }
        )
    }
    val controls = state.controls
    val isGameEnded = state is LiveChessGameViewModel.State.GameEndState
    // true only after the game ended or the connection dropped. It is passed to ChessboardPanel
    // together with the ExitRequested callback.
    val canLeave = isGameEnded || state is LiveChessGameViewModel.State.DisconnectedState

    ChessboardPanel(
        null,
        canLeave,
        { onEvent(LiveChessGameViewModel.Event.ExitRequested) },
        null,
        chessboard,
        {
            // blackPlayer is drawn with isOpponent false and avatarHolder, which takes the Player
            // emotes. whitePlayer below gets true and boardHolder, which takes the Opponent
            // emotes.
            PlayerPanel(
                gameInfo.blackPlayer,
                false,
                showClocks,
                avatarAnimationController,
                avatarHolder,
                onEvent,
                Modifier.onGloballyPositioned {
                    playerPanelOffset = it.positionInRoot().round()
                    playerPanelSize = it.size
                }
            )
        },
        {
            // This slot's bounds are stored as the opponent panel's bounds.
            PlayerPanel(
                gameInfo.whitePlayer,
                true,
                showClocks,
                avatarAnimationController,
                boardHolder,
                onEvent,
                Modifier.onGloballyPositioned {
                    opponentPanelOffset = it.positionInRoot().round()
                    opponentPanelSize = it.size
                }
            )
        },
        null,
        { MoveHistory(gameInfo) },
        { GameControls(controls, { onEvent(LiveChessGameViewModel.Event.ControlClicked(it)) }) },
        gameInfo.worldTheme?.imageUrl,
        gameInfo.worldTheme?.surfaceHex,
    )

    // The safe cast keeps the overlay out of composition in every state except GameEndState.
    // Offsets and sizes are passed as their packed Long values.
    val stateAsGameEndState = state as? LiveChessGameViewModel.State.GameEndState
    if (stateAsGameEndState != null) {
        GameEndOverlay(
            stateAsGameEndState.popupVisible,
            stateAsGameEndState.popupExpanded,
            stateAsGameEndState.popupData,
            gameInfo.blackPlayer,
            gameInfo.whitePlayer,
            playerPanelOffset.packedValue,
            playerPanelSize.packedValue,
            opponentPanelOffset.packedValue,
            opponentPanelSize.packedValue,
            boardOffset.packedValue,
            boardSize.packedValue,
            avatarAnimationController,
            avatarHolder,
            boardHolder,
            stateAsGameEndState.reviewRequest,
            { onEvent(LiveChessGameViewModel.Event.NewGameClicked) },
            { onEvent(LiveChessGameViewModel.Event.RematchClicked) },
            { onEvent(LiveChessGameViewModel.Event.ExitRequested) },
            { onEvent(LiveChessGameViewModel.Event.GameEndPopupClosed) }
        )
    }
}

/**
 * Visible only for an in-game popup equal to OfferDraw. The LaunchedEffect reruns only when the
 * flag flips, expanding or collapsing the sheet. Dismissal reports OfferDraw as the closed popup.
 */
@Composable
private fun ConfirmSendingDrawSheet(state: LiveChessGameViewModel.State,onClick: () -> Unit, onDismiss:(LiveChessGameViewModel.PopupMetadata) -> Unit) {
    val sheetState = rememberModalBottomSheetState()
    val shouldShowSheet = state is LiveChessGameViewModel.State.InGameState.Popup && state.popup == LiveChessGameViewModel.PopupMetadata.OfferDraw
    LaunchedEffect(shouldShowSheet) {
        sheetState.setSheetExpanded(shouldShowSheet)
    }
    showTitledSheet(
        sheetState = sheetState,
        titleRes = R.string.offer_claim_draw_q,
        onYesResponse = onClick,
        onDismiss = { onDismiss(LiveChessGameViewModel.PopupMetadata.OfferDraw) }
    )
}

/**
 * Its dismiss callback takes no popup argument because it is not tied to a PopupMetadata.
 */
@Composable
private fun AcceptDrawSheet(state: LiveChessGameViewModel.State, onClick: () -> Unit, onDismiss: () -> Unit)
{
    val sheetState = rememberModalBottomSheetState()
    // Unlike the other sheets, this checks any in-game state, not only a popup. A received offer
    // opens it whatever popup is shown.
    val shouldShowSheet = state is LiveChessGameViewModel.State.InGameState && state.metadata.drawOfferedByOpponent
    LaunchedEffect(shouldShowSheet) {
        sheetState.setSheetExpanded(shouldShowSheet)
    }
    showTitledSheet(
        sheetState = sheetState,
        titleRes = R.string.accept_draw_offer_q,
        onYesResponse = onClick,
        onDismiss = onDismiss
    )
}

/**
 * Follows the same pattern as the draw-offer sheet, keyed on the Resign popup. Confirming sends
 * ResignConfirmed, and dismissing reports Resign.
 */
@Composable
private fun ConfirmResignationSheet(state: LiveChessGameViewModel.State,onClick: () -> Unit, onDismiss:(LiveChessGameViewModel.PopupMetadata) -> Unit) {
    val sheetState = rememberModalBottomSheetState()
    val shouldShowSheet = state is LiveChessGameViewModel.State.InGameState.Popup && state.popup == LiveChessGameViewModel.PopupMetadata.Resign
    LaunchedEffect(shouldShowSheet) {
        sheetState.setSheetExpanded(shouldShowSheet)
    }

    showTitledSheet(
        sheetState = sheetState,
        titleRes = R.string.resign_game_q,
        onYesResponse = onClick,
        onDismiss = { onDismiss(LiveChessGameViewModel.PopupMetadata.Resign) }
    )
}
/**
 * Follows the same pattern, keyed on the Exit popup. Confirming sends ExitConfirmed, and
 * dismissing reports Exit.
 */
@Composable
private fun ExitConfirmationSheet(state: LiveChessGameViewModel.State,onClick: () -> Unit, onDismiss:(LiveChessGameViewModel.PopupMetadata) -> Unit)
{
    val sheetState = rememberModalBottomSheetState()
    val shouldShowSheet = state is LiveChessGameViewModel.State.InGameState.Popup && state.popup == LiveChessGameViewModel.PopupMetadata.Exit
    LaunchedEffect(shouldShowSheet) {
        sheetState.setSheetExpanded(shouldShowSheet)
    }
    showTitledSheet(
        sheetState = sheetState,
        titleRes = R.string.leave_game,
        onYesResponse = onClick,
        onDismiss = { onDismiss(LiveChessGameViewModel.PopupMetadata.Exit) }
    )
}
@Composable
private fun Reconnecting(state: LiveChessGameViewModel.State)
{
    // The dialog starts hidden. Only the LaunchedEffect below changes its visibility.
    val dialogState = rememberDialogState(false)
    // Spinner shown while the connection-lost popup is up. It has no dismiss callback, so it closes
    // only when the state changes.
    val shouldShowDialog = state is LiveChessGameViewModel.State.InGameState.Popup && state.popup == LiveChessGameViewModel.PopupMetadata.ConnectionLost
    LaunchedEffect(shouldShowDialog) {
        dialogState.visible = shouldShowDialog
    }
    BasicDialog(dialogState, DialogProperties(false, false), Color.primaryText) {
        CircularProgressIndicator()
    }
}

/**
 * Shown only while waiting on a named challenge. The opponent is read from the board's
 * whitePlayer, and baseTime is passed as the time shown.
 */
@Composable
private fun Challenge(state: LiveChessGameViewModel.State, onCancel: () -> Unit)
{
    var opponentInfo by remember { mutableStateOf(PlayerInfo("")) }
    var timeLeft by remember { mutableIntStateOf(0) }
    val dialogState = rememberDialogState(false)
    val shouldShowDialog = state is LiveChessGameViewModel.State.ChallengeState.Waiting && state.isChallenge
    // The remembered values are only written while a named opponent is challenged. After that they
    // keep the last opponent and time, so the dialog does not fall back to empty values while it
    // hides.
    if (state is LiveChessGameViewModel.State.ChallengeState.Waiting && state.isChallenge)
    {
        opponentInfo = state.board.whitePlayer.playerInfo
        timeLeft = state.baseTime
    }
    // Visibility is pushed only on a flag change. Values written above during composition are
    // already in place when the dialog is shown.
    LaunchedEffect(shouldShowDialog) {
        dialogState.visible = shouldShowDialog
    }
    WaitingForChallengeDialog(dialogState, opponentInfo, timeLeft, onCancel)
}

@Composable
private fun SeekPopup(state: LiveChessGameViewModel.State, onCancel: () -> Unit)
{
    var playerInfo by remember { mutableStateOf(PlayerInfo("")) }
    var message by remember { mutableStateOf("") }
    val dialogState = rememberDialogState(false)
    // An open seek shows its search text, and a failed challenge its error.
    val messageRes = when (state) {
        is LiveChessGameViewModel.State.ChallengeState.Waiting -> if (state.isChallenge) null else state.textRes
        is LiveChessGameViewModel.State.ChallengeState.Failed -> state.messageRes
        else -> null
    }
    val shouldShowDialog = messageRes != null
    // Same pattern as Challenge: the opponent and message keep their last values after the state
    // leaves the seek.
    if (messageRes != null)
    {
        playerInfo = state.board.whitePlayer.playerInfo
        // stringResource is resolved during composition, so the stored text is the resolved
        // string, not the resource id.
        message = stringResource(messageRes)
    }
    LaunchedEffect(shouldShowDialog) {
        dialogState.visible = shouldShowDialog
    }
    // The click hides the dialog locally before the event reaches the reducer. If the state still
    // asks for this popup, the flag does not change, so the effect does not run again and the
    // dialog stays hidden.
    OutgoingChallengeDialog(dialogState, playerInfo, message) {
        dialogState.visible = false
        onCancel()
    }
}

/**
 * Shown for a disconnect caused by another login. Reconnect sends ConnectionPromptConfirmed, and
 * dismissal sends ConnectionPromptDismissed.
 */
@Composable
private fun ReconnectPromptPopup(state: LiveChessGameViewModel.State, onClick: () -> Unit, onDismiss: () -> Unit)
{
    val dialogState = rememberDialogState(false)
    // Another login is matched by equality and an error by type. Each popup reads the same
    // disconnected state.
    val shouldShowDialog = (state is LiveChessGameViewModel.State.DisconnectedState) && (state.prompt == LiveChessGameViewModel.ConnectionPrompt.AnotherLoginDetected)
    LaunchedEffect(shouldShowDialog) {
        dialogState.visible = shouldShowDialog
    }
    DialogWithState(
        state = dialogState,
        textId = R.string.you_logged_in_somewhere_elese_would_like_to_reconnect,
        tryAgainButtonTextId = R.string.reconnect,
        onTryAgain = onClick,
        onDismiss = onDismiss
    )
}

/**
 * onClick here is the dismiss callback from ReconnectionPopups, so closing the error reports
 * ConnectionPromptDismissed.
 */
@Composable
private fun ConnectionLostPopup(state: LiveChessGameViewModel.State, onClick: () -> Unit)
{
    var prompt by remember { mutableStateOf(StringResource.ofText("")) }
    val dialogState = rememberDialogState(false)
    val shouldShowDialog = (state is LiveChessGameViewModel.State.DisconnectedState) && (state.prompt is LiveChessGameViewModel.ConnectionPrompt.Error)
    // The message keeps its last value after the prompt is gone, so the hiding dialog still shows
    // it.
    if (state is LiveChessGameViewModel.State.DisconnectedState && state.prompt is LiveChessGameViewModel.ConnectionPrompt.Error)
    {
        // The check above smart-casts prompt to Error, which gives access to its message. The
        // message is a StringResource, resolved in composition below.
        prompt = state.prompt.message
    }
    LaunchedEffect(shouldShowDialog) {
        dialogState.visible = shouldShowDialog
    }
    showErrorDialog(
        dialogState = dialogState,
        title = stringResource(R.string.error_occurred),
        message = prompt.resolveComposable(),
        onDismiss = onClick
    )
}

/**
 * Both popups are always composed. Each one decides from the same prompt whether it is visible.
 */
@Composable
private fun ReconnectionPopups(state: LiveChessGameViewModel.State, onClick: () -> Unit, onDismiss: () -> Unit)
{
    ReconnectPromptPopup(state, onClick, onDismiss)
    ConnectionLostPopup(state, onDismiss)
}

/**
 * Opens for a Settings popup. The settings list is copied into remembered state so it survives
 * after the popup is gone. The dismiss callback reports Settings wrapping the last copied list.
 */
@Composable
private fun GameSettings(state: LiveChessGameViewModel.State, onSettingsChanged: (BoardSetting) -> Unit, onDismiss: (LiveChessGameViewModel.PopupMetadata) -> Unit)
{
    val sheetState = rememberModalBottomSheetState()
    var settings by remember { mutableStateOf(emptyList<BoardSetting>()) }
    val shouldShowSheet = state is LiveChessGameViewModel.State.InGameState.Popup && state.popup is LiveChessGameViewModel.PopupMetadata.Settings
    val boardSettings = ((state as? LiveChessGameViewModel.State.InGameState.Popup)?.popup as? LiveChessGameViewModel.PopupMetadata.Settings)?.settings
    // Keyed on both the flag and the list, so a new list arriving while the sheet stays open, for
    // example after SettingSelected, replaces the shown settings. The list is updated before the
    // sheet expands, so it opens with current values.
    LaunchedEffect(shouldShowSheet, boardSettings) {
        if (shouldShowSheet)
        {
            boardSettings?.let {
                settings = it
            }
        }
        sheetState.setSheetExpanded(shouldShowSheet)
    }
    showSettingsSheet(
        sheetState = sheetState,
        settings = settings,
        onSettingsChanged = onSettingsChanged,
        onDismiss = { onDismiss(LiveChessGameViewModel.PopupMetadata.Settings(settings)) }
    )
}

/**
 * Feeds the board metadata into a chessboard controller and draws the board with the given
 * modifier, which carries the bounds callback.
 */
@Composable
private fun LiveChessBoard(
    chessboardSetup: BoardStateHolder,
    board: LiveChessGameViewModel.BoardMetadata,
    isInteractive: Boolean,
    refreshBoard: Boolean,
    onEvent: (LiveChessGameViewModel.Event) -> Unit,
    modifier: Modifier,
) {
    // Moves made on the board come back as BoardUpdated; the reducer decides what they do.
    val controller = rememberChessboardController(
        newState = board.chessBoard,
        side = board.sideFilter,
        onStateChanged = { onEvent(LiveChessGameViewModel.Event.BoardUpdated(it)) },
        feedbackMetadata = board.feedback,
    )
    // The refresh pulse recreates the board once.
    key(refreshBoard) {
        // Changing refreshBoard changes the key, so the Board call is disposed and composed anew.
        // Interactivity and flip come straight from the reducer's metadata.
        Board(controller, chessboardSetup, modifier, isInteractive = isInteractive, isFlipped = board.boardFlipped)
    }
}

/**
 * The panel's modifier goes on the outer Box, so the measured bounds cover the whole panel.
 */
@Composable
private fun PlayerPanel(
    player: GamePlayerInfo,
    isOpponent: Boolean,
    showClocks: Boolean,
    avatarAnimationController: AvatarAnimationController,
    holder: AvatarHolder,
    onEvent: (LiveChessGameViewModel.Event) -> Unit,
    modifier: Modifier,
) {
    Box(modifier) {
        // The time is shown only when both the player data and the screen allow it. Example:
        // displayTimeLeft true with showClocks false hides the time. The panel's enabled flag also
        // follows showClocks.
        GamePlayerInfoPanel(
            gamePlayerInfo = player.copy(displayTimeLeft = player.displayTimeLeft && showClocks),
            avatar = {
                Box(Modifier.clickable { onEvent(LiveChessGameViewModel.Event.AvatarTapped(isOpponent)) }) {
                    GamePlayerAvatar(player, avatarAnimationController, holder)
                }
            },
            enabled = showClocks,
        )
    }
}

/**
 * Shows one text item per move, each rendered by its describe().
 */
@Composable
private fun MoveHistory(board: LiveChessGameViewModel.BoardMetadata) {
    // Moves are stepped through with the back and forward controls; the list only shows them.
    LazyRow(horizontalArrangement = Arrangement.spacedBy(itemSpacing)) {
        items(board.history.moves) { Text(it.describe(), color = Color.primaryText) }
    }
}
