package com.cydario.passandplay

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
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
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dorvolio.chessboard.vm.movesinput.SideFilter
import com.cydario.chessboard.captures.pieceSize
import com.cydario.chessboard.compose.BoardController
import com.cydario.chessboard.compose.BoardStateHolder
import com.cydario.chessboard.compose.rememberChessboardController
import com.cydario.chessboard.controls.ControlItem
import com.cydario.chessboard.controls.GameControls
import com.cydario.chessboard.history.HistoryMovesList
import com.cydario.chessboard.history.HistoryPanelComposable
import androidx.compose.foundation.layout.displayCutoutPadding
import com.cydario.utils_ui.compose.dialog.rememberModalBottomSheetState
import com.cydario.utils_ui.compose.dialog.setSheetExpanded
import com.cydario.utils_ui.compose.dialog.showTitledSheet
import com.cydario.utils_ui.compose.theme.contentSpacing
import com.cydario.utils_ui.compose.theme.horizontalContentPadding
import com.cydario.utils_ui.compose.theme.screenBackground
import com.cydario.utils_ui.compose.theme.topContentPadding
import com.cydario.utils_ui.compose.util.WindowOrientation
import com.cydario.utils_ui.compose.util.rememberWindowConfiguration
import com.cydario.utils_ui.compose.safeAreaPadding as withScreenInsets
import com.cydario.passandplay.PassAndPlayViewModel.GameMetadata
import com.cydario.passandplay.PassAndPlayViewModel.State
import com.cydario.passandplay.PassAndPlayViewModel.Event
import com.cydario.R

/**
 * Composable that renders the Pass and Play screen content.
 * Contains the game board, history panel, controls bar, and all related dialogs.
 *
 * @param state the current view state from the ViewModel
 * @param chessboardSetup the chessboard state holder used for board rendering
 * @param onAction callback that dispatches user events
 */
@Composable
private fun PassAndPlayContent(
    state: State,
    chessboardSetup: BoardStateHolder,
    onAction: (Event) -> Unit,
) {
    // Back handler - show exit dialog on back press
    BackHandler(onBack = {
        onAction(Event.OnBackPressed)
    })

    // Every State variant exposes gameMetadata, so the board and history stay rendered while the
    // exit or game-end dialogs are showing.
    val gameMetadata = state.gameMetadata

    // Screen insets and padding are applied once here, so neither layout branch adds them again.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.screenBackground)
            .withScreenInsets(),
    ) {
        // Create chessboard controller
        val chessboardController = rememberChessboardController(
            newState = gameMetadata.state,
            onStateChanged = { onAction(Event.OnGameStateChanged(it)) },
            showLegalMoves = chessboardSetup.model.isShowLegalMoves,
            autoPromoteToQueen = chessboardSetup.model.isAutoPromoteToQueen,
            side = SideFilter.BOTH,
            feedbackMetadata = gameMetadata.feedbackMetadata,
        )

        // The list is rebuilt only when the board state changes, so the button enablement always
        // matches the position on screen.
        val controlItems = remember(gameMetadata.state) {
            buildList {
                add(ControlItem.HomeButton.INSTANCE)
                // Index 0 is the first position, so there is nothing to step back to from there.
                add(ControlItem.BackButton(gameMetadata.state.displayedPositionIndex > 0))
                // Forward stays enabled while an earlier position is shown, letting the user step
                // back up to the live position.
                add(ControlItem.ForwardButton(!gameMetadata.state.isLatestPosition))
            }
        }

        // The layout is picked on each recomposition, so a rotation or resize swaps layouts
        // without recreating the controller or controlItems.
        val windowConfiguration = rememberWindowConfiguration()
        // Both branches get the same controller and control items, so switching orientation keeps
        // the board and button state.
        when (windowConfiguration.orientation) {
            WindowOrientation.PORTRAIT -> {
                PortraitLayout(
                    chessboardController = chessboardController,
                    chessboardSetup = chessboardSetup,
                    gameMetadata = gameMetadata,
                    controlItems = controlItems,
                    onAction = onAction,
                )
            }

            WindowOrientation.LANDSCAPE -> {
                LandscapeLayout(
                    chessboardController = chessboardController,
                    chessboardSetup = chessboardSetup,
                    gameMetadata = gameMetadata,
                    controlItems = controlItems,
                    onAction = onAction,
                )
            }
        }
    }

    // Exit dialog
    ExitGameSheet(
        showDialog = state is State.ExitDialog,
        onDismiss = { onAction(Event.OnPopupDismissed) },
        onConfirm = { onAction(Event.OnExitAccepted) },
    )

    // Game end dialog
    PassAndPlayGameEndDialog(
        data = (state as? State.GameEnd)?.gameEndData,
        showRematch = (state as? State.GameEnd)?.withDelay ?: false,
        onRematchClicked = { onAction(Event.OnRematchClicked) },
        onNewGameClicked = { onAction(Event.OnNewGameClicked) },
        onDismiss = { onAction(Event.OnPopupDismissed) },
    )
}

/**
 * Stateful entry point for the Pass and Play screen.
 * Collects state from ViewModel and delegates to [PassAndPlayContent].
 *
 * @param viewModel the PassAndPlayViewModel instance
 * @param chessboardSetup the chessboard state holder used for board rendering
 */
@Composable
fun PassAndPlayScreen(
    viewModel: PassAndPlayViewModel,
    chessboardSetup: BoardStateHolder,
) {
    // Collection pauses while the lifecycle is below STARTED, so there are no recompositions in
    // the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    PassAndPlayContent(
        state = state,
        chessboardSetup = chessboardSetup,
        onAction = viewModel::dispatch,
    )
}

/**
 * Renders the chessboard centered inside a constraint-aware box.
 *
 * @param chessboardController the chessboard controller managing game state
 * @param chessboardSetup the chessboard state holder used for board rendering
 * @param gameMetadata the current game metadata
 * @param modifier modifier for the board container
 */
@Composable
private fun BoardComposable(
    chessboardController: BoardController,
    chessboardSetup: BoardStateHolder,
    gameMetadata: GameMetadata,
    modifier: Modifier,
) {
    // The box centres the board in whatever space the parent layout gives it.
    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // animateContentSize smooths changes in the board content's size instead of letting it
        // jump.
        PassAndPlayBoardContent(
            state = gameMetadata,
            boardCallbacks = chessboardController,
            boardModel = chessboardSetup,
            modifier = Modifier.animateContentSize(),
        )
    }
}

/**
 * Renders the exit game confirmation bottom sheet.
 * The sheet is expanded or collapsed whenever [showDialog] changes.
 */
@Composable
private fun ExitGameSheet(
    showDialog: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    val bottomSheetState = rememberModalBottomSheetState()

    // This reruns only when showDialog changes, so the sheet follows the ViewModel's ExitDialog
    // state. Dismissing or confirming changes the state, which then collapses the sheet here.
    LaunchedEffect(showDialog) {
        bottomSheetState.setSheetExpanded(showDialog)
    }

    // The sheet is composed on every pass, and its visibility depends only on bottomSheetState.
    showTitledSheet(
        sheetState = bottomSheetState,
        titleRes = R.string.leave_game,
        onYesResponse = onConfirm,
        onDismiss = onDismiss,
    )
}

/**
 * Portrait layout for the Pass and Play screen.
 * Arranges the history panel, the board, and the controls bar in a vertical layout.
 */
@Composable
private fun PortraitLayout(
    chessboardController: BoardController,
    chessboardSetup: BoardStateHolder,
    gameMetadata: GameMetadata,
    controlItems: List<ControlItem>,
    onAction: (Event) -> Unit,
) {
    // The history panel and controls bar take their natural height first, and the board box fills
    // what remains.
    Column(modifier = Modifier.fillMaxSize()) {
        HistoryPanelComposable(
            modifier = Modifier.fillMaxWidth(),
            moveInfo = gameMetadata.historyMetadata,
            onPositionSelected = { onAction(Event.OnHistoryItemClicked(it)) },
        )
        // weight(1f) hands this box all the vertical space left after the history panel and
        // controls bar are measured.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .displayCutoutPadding()
                .padding(top = topContentPadding),
        ) {
            // The board is centred in the leftover area, so extra height becomes equal margins
            // above and below.
            BoardComposable(
                chessboardController = chessboardController,
                chessboardSetup = chessboardSetup,
                gameMetadata = gameMetadata,
                modifier = Modifier.align(Alignment.Center),
            )
        }
        GameControls(
            controlItems = controlItems,
            onControlClick = { onAction(Event.OnGameControlsItemClicked(it)) },
        )
    }
}

/**
 * Landscape layout for the Pass and Play screen.
 * Places the board and the history list side by side above the controls bar.
 */
@Composable
private fun LandscapeLayout(
    chessboardController: BoardController,
    chessboardSetup: BoardStateHolder,
    gameMetadata: GameMetadata,
    controlItems: List<ControlItem>,
    onAction: (Event) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The row takes all the height above the controls bar, which sets how tall the board can
        // be.
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .displayCutoutPadding()
                .padding(horizontal = horizontalContentPadding)
                .padding(top = topContentPadding),
            horizontalArrangement = Arrangement.spacedBy(contentSpacing),
        ) {
            // In landscape the board is sized by the row's height, and the history list gets the
            // width that is left over.
            BoardComposable(
                chessboardController = chessboardController,
                chessboardSetup = chessboardSetup,
                gameMetadata = gameMetadata,
                modifier = Modifier.fillMaxHeight(),
            )

            // The list takes the width the board leaves but never less than 240dp. The bottom
            // padding keeps its lower edge one captures-row height above the bottom of the row.
            HistoryMovesList(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .widthIn(min = 240.dp)
                    .padding(bottom = pieceSize),
                moveInfo = gameMetadata.historyMetadata,
                onMoveSelected = { onAction(Event.OnHistoryItemClicked(it)) },
            )
        }

        // The controls bar sits under both panes, so board and history share one set of navigation
        // buttons.
        GameControls(
            controlItems = controlItems,
            onControlClick = { onAction(Event.OnGameControlsItemClicked(it)) },
        )
    }
}
