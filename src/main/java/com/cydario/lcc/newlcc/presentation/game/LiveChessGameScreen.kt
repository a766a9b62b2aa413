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
import com.cydario.avatar.presentation.AvatarAnimationController
import com.cydario.avatar.presentation.composables.AvatarHolder
import com.cydario.avatar.presentation.composables.rememberHolder
import com.cydario.chessboard.chessboard.ChessboardPanel
import com.cydario.chessboard.compose.BoardStateHolder
import com.cydario.chessboard.settings.BoardSetting
import com.cydario.chessboard.settings.showSettingsSheet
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
import app.ui.DialogProperties
import app.ui.rememberDialogState
import kotlinx.coroutines.delay

@Composable
fun LiveChessGameScreen(
    viewModel: LiveChessGameViewModel,
    avatarAnimationController: AvatarAnimationController,
    chessboardSetup: BoardStateHolder,
)
{
    val state = viewModel.stateStore.state.collectAsStateWithLifecycle()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val avatarHolder = rememberHolder()
    val boardHolder = rememberHolder()

    // Keyed on Unit so the collection starts once and is not restarted on recomposition. Player
    // animations go to avatarHolder and opponent animations to boardHolder. The same holders reach
    // the panels and the end overlay.
    LaunchedEffect(Unit) {
        viewModel.actions.collectOnStarted(lifecycle) {
            when (it)
            {
                is LiveChessGameViewModel.Action.AnimationAction.PlayPlayerAnimation -> avatarHolder.setAvatar(it.avatar)
                is LiveChessGameViewModel.Action.AnimationAction.PlayOpponentAnimation -> boardHolder.setAvatar(it.avatar)
            }
        }
    }

    val onEvent: (LiveChessGameViewModel.Event) -> Unit = { viewModel.onEvent(it) }

    // The view model is told when the screen starts and stops, following the lifecycle.
    LifecycleEventEffect(Lifecycle.Event.ON_START) { onEvent(LiveChessGameViewModel.Event.ScreenStarted) }
    LifecycleEventEffect(Lifecycle.Event.ON_STOP) { onEvent(LiveChessGameViewModel.Event.ScreenStopped) }
    // When the state disables it, back presses are not routed to the view model.
    BackHandler(state.value.isBackHandlerEnabled) { onEvent(LiveChessGameViewModel.Event.BackPressed) }

    GameContent(state.value, chessboardSetup, avatarAnimationController, avatarHolder, boardHolder, onEvent)

    val onSheetDismissed: (LiveChessGameViewModel.EntryPoint) -> Unit = {
        onEvent(LiveChessGameViewModel.Event.SheetDismissed(it))
    }
    Reconnecting(state.value)
    ExitConfirmationSheet(state.value, { onEvent(LiveChessGameViewModel.Event.LeaveGameConfirmed) }, onSheetDismissed)
    AcceptDrawSheet(
        state.value,
        { onEvent(LiveChessGameViewModel.Event.DrawAccepted) },
        { onEvent(LiveChessGameViewModel.Event.DrawDeclined) }
    )
    ConfirmSendingDrawSheet(state.value, { onEvent(LiveChessGameViewModel.Event.DrawOfferConfirmed) }, onSheetDismissed)
    ConfirmResignationSheet(state.value, { onEvent(LiveChessGameViewModel.Event.ResignConfirmed) }, onSheetDismissed)
    GameSettings(state.value, { onEvent(LiveChessGameViewModel.Event.SettingChanged(it)) }, onSheetDismissed)
    Challenge(state.value) { onEvent(LiveChessGameViewModel.Event.ChallengeCancelled) }
    SeekPopup(state.value) { onEvent(LiveChessGameViewModel.Event.SeekCancelled) }
    ReconnectionPopups(
        state.value,
        { onEvent(LiveChessGameViewModel.Event.ReconnectClicked) },
        { onEvent(LiveChessGameViewModel.Event.ExitClicked) }
    )
}

@Composable
private fun GameContent(
    state: LiveChessGameViewModel.State,
    chessboardSetup: BoardStateHolder,
    avatarAnimationController: AvatarAnimationController,
    avatarHolder: AvatarHolder,
    boardHolder: AvatarHolder,
    onEvent: (LiveChessGameViewModel.Event) -> Unit,
) {
    val gameInfo = state.gameInfo
    // The clocks count as started once either side has used some time.
    val isClockStarted = state.gameInfo.player.clock.elapsedTime > 0L || state.gameInfo.opponent.clock.elapsedTime > 0L
    val isInGame = state is LiveChessGameViewModel.State.Action
    // During play the clocks always show. After a game end or a disconnect they show only if time
    // was used, so a game that ended with both elapsed times at 0 shows no clocks.
    val showClocks = isInGame ||
        (state is LiveChessGameViewModel.State.GameEndState && isClockStarted) ||
        (state is LiveChessGameViewModel.State.Disconnected && isClockStarted)

    // Root-relative bounds of both panels and the board, filled by onGloballyPositioned and passed
    // to GameEndOverlay. They stay at Zero until the first layout pass.
    var playerPanelOffset by remember { mutableStateOf(IntOffset.Zero) }
    var playerPanelSize by remember { mutableStateOf(IntSize.Zero) }
    var opponentPanelOffset by remember { mutableStateOf(IntOffset.Zero) }
    var opponentPanelSize by remember { mutableStateOf(IntSize.Zero) }
    var boardOffset by remember { mutableStateOf(IntOffset.Zero) }
    var boardSize by remember { mutableStateOf(IntSize.Zero) }

    // Moves are accepted while a challenge is pending as well as during play.
    val isBoardInteractive = state is LiveChessGameViewModel.State.ChallengeManager.Challenging || isInGame
    val chessboard: @Composable () -> Unit = {
        var refreshBoard by remember { mutableStateOf(false) }
        // Raises the flag for a single frame after a short delay.
        LaunchedEffect(Unit) {
            // The board gets one pulse of refreshBoard: false until 1600 ms after this lambda
            // first composes, true for 16 ms (about one frame at 60 fps), then false again. Keyed
            // on Unit, so later recompositions do not repeat it.
            delay(1600)
            refreshBoard = true
            delay(16)
            refreshBoard = false
        }
        LiveChessBoard(
            chessboardSetup,
            gameInfo,
            state,
            isBoardInteractive,
            refreshBoard,
            onEvent,
            Modifier.onGloballyPositioned {
                boardOffset = it.positionInRoot().round()
                boardSize = it.size
            }
        )
    }
    val controls = state.controls
    val isGameEnded = state is LiveChessGameViewModel.State.GameEndState
    // The leave button is enabled only after the game has ended or the connection is gone.
    val canLeave = isGameEnded || state is LiveChessGameViewModel.State.Disconnected

    ChessboardPanel(
        null,
        canLeave,
        { onEvent(LiveChessGameViewModel.Event.LeaveClicked) },
        null,
        chessboard,
        {
            PlayerPanel(
                gameInfo.player,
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
            PlayerPanel(
                gameInfo.opponent,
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
        { MoveHistory(gameInfo, chessboardSetup) },
        { GameControls(controls) { onEvent(LiveChessGameViewModel.Event.ControlClicked(it)) } },
        gameInfo.worldTheme?.backgroundUrl,
        gameInfo.worldTheme?.foregroundUrl,
    )

    // The overlay exists only in GameEndState. It is placed using the bounds captured above.
    val stateAsGameEndState = state as? LiveChessGameViewModel.State.GameEndState
    if (stateAsGameEndState != null) {
        GameEndOverlay(
            stateAsGameEndState.isResultShown,
            stateAsGameEndState.isRematchEnabled,
            stateAsGameEndState.popupData,
            gameInfo.player,
            gameInfo.opponent,
            playerPanelOffset,
            playerPanelSize,
            opponentPanelOffset,
            opponentPanelSize,
            boardOffset,
            boardSize,
            avatarAnimationController,
            avatarHolder,
            boardHolder,
            stateAsGameEndState.reviewRequest,
            { onEvent(LiveChessGameViewModel.Event.NewGameClicked) },
            { onEvent(LiveChessGameViewModel.Event.RematchClicked) },
            { onEvent(LiveChessGameViewModel.Event.ReviewClicked) },
            { onEvent(LiveChessGameViewModel.Event.ResultDismissed) }
        )
    }
}

@Composable
private fun ConfirmSendingDrawSheet(state: LiveChessGameViewModel.State,onClick: () -> Unit, onDismiss:(LiveChessGameViewModel.EntryPoint) -> Unit) {
    val sheetState = rememberModalBottomSheetState()
    val shouldShowSheet = state  is LiveChessGameViewModel.State.Action.AnimationAction && state.entryPoint  == LiveChessGameViewModel.EntryPoint.Draw
    // The sheet is expanded or hidden only when the flag changes, not on every recomposition.
    // Dismissal reports the Draw entry point so the view model can clear it.
    LaunchedEffect(shouldShowSheet) {
        sheetState.setSheetExpanded(shouldShowSheet)
    }
    showTitledSheet(
        sheetState = sheetState,
        titleRes = R.string.offer_claim_draw_q,
        onYesResponse = onClick,
        onDismiss = { onDismiss(LiveChessGameViewModel.EntryPoint.Draw) }
    )
}

@Composable
private fun AcceptDrawSheet(state: LiveChessGameViewModel.State, onClick: () -> Unit, onDismiss: () -> Unit)
{
    val sheetState = rememberModalBottomSheetState()
    // Unlike the other sheets, this checks any Action state, not only AnimationAction. A received
    // offer opens it whatever the entry point.
    val shouldShowSheet = state is LiveChessGameViewModel.State.Action && state.drawOffer.isReceived
    // Dismissing this sheet sends DrawDeclined, so closing it counts as declining the offer.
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

@Composable
private fun ConfirmResignationSheet(state: LiveChessGameViewModel.State,onClick: () -> Unit, onDismiss:(LiveChessGameViewModel.EntryPoint) -> Unit) {
    val sheetState = rememberModalBottomSheetState()
    // Shown only while the entry point is Resign. Dismissal reports Resign so the view model can
    // clear it.
    val shouldShowSheet = state is LiveChessGameViewModel.State.Action.AnimationAction && state.entryPoint == LiveChessGameViewModel.EntryPoint.Resign
    LaunchedEffect(shouldShowSheet) {
        sheetState.setSheetExpanded(shouldShowSheet)
    }

    showTitledSheet(
        sheetState = sheetState,
        titleRes = R.string.resign_game_q,
        onYesResponse = onClick,
        onDismiss = { onDismiss(LiveChessGameViewModel.EntryPoint.Resign) }
    )
}
@Composable
private fun ExitConfirmationSheet(state: LiveChessGameViewModel.State,onClick: () -> Unit, onDismiss:(LiveChessGameViewModel.EntryPoint) -> Unit)
{
    val sheetState = rememberModalBottomSheetState()
    // Shown only while the entry point is Exit. Dismissal reports Exit.
    val shouldShowSheet = state is LiveChessGameViewModel.State.Action.AnimationAction && state.entryPoint == LiveChessGameViewModel.EntryPoint.Exit
    LaunchedEffect(shouldShowSheet) {
        sheetState.setSheetExpanded(shouldShowSheet)
    }
    showTitledSheet(
        sheetState = sheetState,
        titleRes = R.string.leave_game,
        onYesResponse = onClick,
        onDismiss = { onDismiss(LiveChessGameViewModel.EntryPoint.Exit) }
    )
}
@Composable
private fun Reconnecting(state: LiveChessGameViewModel.State)
{
    val dialogState = rememberDialogState(false)
    // Spinner shown while the entry point is a Reconnect. It has no dismiss callback, so it closes
    // only when the state changes.
    val shouldShowDialog = state is LiveChessGameViewModel.State.Action.AnimationAction && state.entryPoint is LiveChessGameViewModel.EntryPoint.Reconnect
    LaunchedEffect(shouldShowDialog) {
        dialogState.visible = shouldShowDialog
    }
    BasicDialog(dialogState, DialogProperties(false, false), Color.primaryText) {
        CircularProgressIndicator()
    }
}

@Composable
private fun Challenge(state: LiveChessGameViewModel.State, onCancel: () -> Unit)
{
    var opponentInfo by remember { mutableStateOf(PlayerInfo("")) }
    var timeLeft by remember { mutableIntStateOf(0) }
    val dialogState = rememberDialogState(false)
    val shouldShowDialog = state is LiveChessGameViewModel.State.ChallengeManager.Challenging && state.isActive
    // The remembered values are only written while challenging and active. After that they keep
    // the last opponent and time, so the dialog does not fall back to empty values while it hides.
    if (state is LiveChessGameViewModel.State.ChallengeManager.Challenging && state.isActive)
    {
        opponentInfo = state.gameInfo.opponent.playerInfo
        timeLeft = state.timeLeft
    }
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
    val shouldShowDialog = state is LiveChessGameViewModel.State.ChallengeManager.FindingPlayer
    // Same pattern as Challenge: the opponent and message keep their last values after the state
    // leaves FindingPlayer.
    if (state is LiveChessGameViewModel.State.ChallengeManager.FindingPlayer)
    {
        playerInfo = state.gameInfo.opponent.playerInfo
        message = stringResource(state.messageRes)
    }
    LaunchedEffect(shouldShowDialog) {
        dialogState.visible = shouldShowDialog
    }
    // Hides the dialog locally before reporting the cancel, so it closes without waiting for the
    // next state.
    OutgoingChallengeDialog(dialogState, playerInfo, message) {
        dialogState.visible = false
        onCancel()
    }
}

@Composable
private fun ReconnectPromptPopup(state: LiveChessGameViewModel.State, onClick: () -> Unit, onDismiss: () -> Unit)
{
    val dialogState = rememberDialogState(false)
    // Reconnect is matched by equality and Lost by type. Each popup reads the same Disconnected
    // state.
    val shouldShowDialog = (state is LiveChessGameViewModel.State.Disconnected) && (state.connectionPrompt == LiveChessGameViewModel.ConnectionPrompt.Reconnect)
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

@Composable
private fun ConnectionLostPopup(state: LiveChessGameViewModel.State, onClick: () -> Unit)
{
    var prompt by remember { mutableStateOf(StringResource.ofText("")) }
    val dialogState = rememberDialogState(false)
    val shouldShowDialog = (state is LiveChessGameViewModel.State.Disconnected) && (state.connectionPrompt is LiveChessGameViewModel.ConnectionPrompt.Lost)
    // The message keeps its last value after the state leaves Lost, so the hiding dialog still
    // shows it.
    if (state is LiveChessGameViewModel.State.Disconnected && state.connectionPrompt is LiveChessGameViewModel.ConnectionPrompt.Lost)
    {
        prompt = state.connectionPrompt.message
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

@Composable
private fun ReconnectionPopups(state: LiveChessGameViewModel.State, onClick: () -> Unit, onDismiss: () -> Unit)
{
    ReconnectPromptPopup(state, onClick, onDismiss)
    // Closing the lost-connection error sends the same event as declining the reconnect prompt,
    // not the reconnect event.
    ConnectionLostPopup(state, onDismiss)
}

@Composable
private fun GameSettings(state: LiveChessGameViewModel.State, onSettingsChanged: (BoardSetting) -> Unit, onDismiss: (LiveChessGameViewModel.EntryPoint) -> Unit)
{
    val sheetState = rememberModalBottomSheetState()
    var settings by remember { mutableStateOf(emptyList<BoardSetting>()) }
    val shouldShowSheet = state is LiveChessGameViewModel.State.Action.AnimationAction && state.entryPoint is LiveChessGameViewModel.EntryPoint.Settings
    val boardSettings = ((state as? LiveChessGameViewModel.State.Action.AnimationAction)?.entryPoint as? LiveChessGameViewModel.EntryPoint.Settings)?.settings
    // Keyed on both the flag and the list, so a new settings list arriving while the sheet is open
    // updates it. The local list is replaced only while showing and when non-null, so a closing
    // sheet keeps its last contents.
    LaunchedEffect(shouldShowSheet, boardSettings) {
        if (shouldShowSheet)
        {
            boardSettings?.let {
                settings = it
            }
        }
        sheetState.setSheetExpanded(shouldShowSheet)
    }
    // Dismissal reports the locally held list, not the one from the current state, which may
    // already be gone.
    showSettingsSheet(
        sheetState = sheetState,
        settings = settings,
        onSettingsChanged = onSettingsChanged,
        onDismiss = { onDismiss(LiveChessGameViewModel.EntryPoint.Settings(settings)) }
    )
}
