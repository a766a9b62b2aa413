/*
 * Renders one world level's solving screen from PuzzleWorldSolveViewModel. Layout comes from the
 * state and theme flows, and every tap becomes an Event passed to dispatchEvent, so the screen
 * changes no state itself. Actions from sideEffectFlow go to PuzzleSolveScreenEffectHandler along
 * with the exit, sign-up and upgrade callbacks, the sound player and the coach animation state.
 * The board controller is built from state.board, and the board's own changes return as
 * OnBoardStateChanged, so the view model owns the position. The hint sheet opens and closes with
 * the state's hintPromptVisible flag.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.R
import com.cydario.avatar.presentation.AvatarViewModel
import com.cydario.avatar.presentation.composables.CoachAnimation
import com.cydario.avatar.presentation.composables.CoachAnimationState
import com.cydario.chessboard.compose.Board
import com.cydario.chessboard.compose.BoardArrow
import com.cydario.chessboard.compose.BoardCallbacks
import com.cydario.chessboard.compose.BoardStateHolder
import com.cydario.chessboard.compose.NoOpBoardCallbacks
import com.cydario.chessboard.compose.rememberChessboardController
import com.cydario.chessboard.model.PlayerStatus
import com.cydario.chessboard.theme.ChessboardThemeSource
import com.cydario.model.engine.AudioController
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.Event
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.Phase
import com.cydario.utils.interfaces.SoundPlayer
import com.cydario.utils_ui.compose.component.ArrowBackButton
import com.cydario.utils_ui.compose.component.LoadingAnimation
import com.cydario.utils_ui.compose.component.PrimaryButton
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.dialog.rememberModalBottomSheetState
import com.cydario.utils_ui.compose.dialog.setSheetExpanded
import com.dorvolio.chessboard.fromSquare
import com.dorvolio.chessboard.toSquare

/**
 * Solves the puzzles of one world level: the coach above the board, the board, and the move and
 * hint controls below it. The view model's actions (sounds, coach moods, leaving, sign-up and
 * upgrade) run here.
 */
@Composable
internal fun WorldSolveScreen(
    viewModel: PuzzleWorldSolveViewModel,
    chessboardTheme: ChessboardThemeSource,
    soundPlayer: SoundPlayer,
    soundController: AudioController,
    chessboardStorage: PlayerStatus,
    avatarController: AvatarViewModel,
    onExit: () -> Unit,
    onSignUp: () -> Unit,
    onUpgrade: () -> Unit,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes with the latest value.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    val theme by viewModel.theme.collectAsStateWithLifecycle()
    // One instance is remembered for the screen and passed both to CoachAnimation and to the
    // effect handler, so coach moods handled as actions reach the animation on screen.
    val coachState = remember { CoachAnimationState() }
    // The board takes the injected theme and storage; the move sounds come from the view model's
    // actions, so the board itself plays none.
    val boardSetup = remember(chessboardTheme, chessboardStorage) {
        // The holder is rebuilt only when the theme or storage changes, so Board sees the same
        // object across recompositions.
        object : BoardStateHolder {
            /**
             * Board callbacks do nothing; moves reach the view model only through the controller's
             * onStateChanged.
             */
            override fun getCallbacks(): BoardCallbacks = NoOpBoardCallbacks.INSTANCE
            override fun getModel(): PlayerStatus = chessboardStorage
            override fun getTheme(): ChessboardThemeSource = chessboardTheme
        }
    }

    // Keyed on the view model, so collection starts once and restarts only for a different view
    // model. The callbacks and sound player captured at launch are the ones used until then.
    LaunchedEffect(viewModel) {
        // collect suspends for the effect's lifetime, handling actions one at a time in order,
        // with a new handler for each.
        viewModel.sideEffectFlow.collect { action ->
            PuzzleSolveScreenEffectHandler(action, onExit, onSignUp, onUpgrade, soundPlayer, coachState).run()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // When reportedProgress is null the row holds only the back arrow. Otherwise the progress
        // bar takes the rest of the width through weight(1f).
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Back goes through the view model rather than onExit, so leaving happens only when
            // the view model emits it as an action.
            ArrowBackButton { viewModel.dispatchEvent(Event.OnBackClicked) }
            // The level's progress as last recorded, with the reward of the puzzle just solved.
            state.reportedProgress?.let { progress ->
                LevelProgressBar(progress.puzzleCount, progress.completedPuzzles, Modifier.weight(1f), theme, (state.phase as? Phase.Solved)?.reward)
            }
        }
        CoachAnimation(state.coach, Modifier.height(96.dp), coachState)

        // Copied to a local because state is a delegated property, which cannot be smart-cast in
        // the null check below.
        val board = state.board
        // aspectRatio(1f) makes the box as tall as it is wide, so the square area stays reserved
        // whether a board, a spinner or nothing is shown.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f),
            contentAlignment = Alignment.Center,
        ) {
            // A board is shown whenever one exists. Without one, the spinner appears only in
            // Loading, and any other phase leaves the square empty.
            if (board != null) {
                // A Piece hint highlights only the from-square. A Move hint draws an arrow only if
                // both squares resolve to non-null, and any other hint, or none, shows neither.
                val controller = rememberChessboardController(
                    newState = board.boardState,
                    variant = board.initialPosition,
                    onStateChanged = { viewModel.dispatchEvent(Event.OnBoardStateChanged(it)) },
                    side = board.side,
                    // The first hint marks the piece to move, the second the whole move.
                    hintedSquares = setOfNotNull((board.hint as? PuzzleWorldSolveViewModel.Hint.Piece)?.move?.fromSquare()),
                    suggestedMoves = listOfNotNull((board.hint as? PuzzleWorldSolveViewModel.Hint.Move)?.move?.let { move ->
                        move.fromSquare()?.let { from -> move.toSquare()?.let { BoardArrow(from, it) } }
                    }),
                    feedbackMetadata = board.feedback,
                )
                // Taps are ignored unless the view model marks the board interactable. The flipped
                // flag turns the board over independently of side.
                Board(controller, boardSetup, Modifier.fillMaxSize(), isInteractive = board.interactable, isFlipped = board.flipped)
            } else if (state.phase is Phase.Loading) {
                // The box already centers its content, so align here repeats the same placement.
                LoadingAnimation(Modifier.align(Alignment.Center))
            }
        }

        // Each of the three buttons takes weight(1f), so they split the row into equal thirds.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Steps back through the moves; the view model decides whether the step is allowed.
            TextButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.back),
                onClick = { viewModel.dispatchEvent(Event.OnMoveBackClicked) },
            )
            // Only asks for a hint; the hint prompt appears once the view model sets
            // hintPromptVisible.
            TextButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.hint),
                onClick = { viewModel.dispatchEvent(Event.OnHintClicked) },
            )
            // Steps forward through the moves, again handled entirely by the view model.
            TextButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.next),
                onClick = { viewModel.dispatchEvent(Event.OnMoveForwardClicked) },
            )
        }

        // What the current phase asks of the player, if anything.
        when (val phase = state.phase) {
            is Phase.Solved -> PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.next),
                onClick = { viewModel.dispatchEvent(Event.OnAdvance) },
            )
            // After a wrong move, the phase's "Try again!" takes the move back.
            is Phase.IncorrectMove -> PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(phase.coachMessageRes),
                onClick = { viewModel.dispatchEvent(Event.OnRetryClicked) },
            )
            is Phase.LoadingError, is Phase.AttemptError -> PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.retry),
                onClick = { viewModel.dispatchEvent(Event.OnRetryClicked) },
            )
            // DailyLimitReached and GuestLimitReached are matched by equality, not is, so they are
            // single objects.
            Phase.DailyLimitReached -> PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.upgrade_to_gold),
                onClick = { viewModel.dispatchEvent(Event.OnUpgradeClicked) },
            )
            // onSignUp is not called here; it runs when the view model answers this event with a
            // sign-up action.
            Phase.GuestLimitReached -> PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.sign_up),
                onClick = { viewModel.dispatchEvent(Event.OnSignUpClicked) },
            )
            else -> if (phase is Phase.AttemptPhase) {
                // The when branches are tried in order, so a phase caught above gets that button
                // even if it is also an AttemptPhase. Any other AttemptPhase gets Skip, and all
                // remaining phases show no button.
                TextButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.skip),
                    onClick = { viewModel.dispatchEvent(Event.OnSkipClicked) },
                )
            }
        }
    }

    // The hint prompt opens and closes with the state's hintPromptVisible.
    val hintSheet = rememberModalBottomSheetState()
    // Runs again only when the flag flips, animating the sheet open or closed to match it.
    LaunchedEffect(state.hintPromptVisible) { hintSheet.setSheetExpanded(state.hintPromptVisible) }
    // The sheet is always composed and its visibility comes from hintSheet. Dismissal is reported
    // as an event, because the effect above follows the state's flag and does not track the
    // sheet's own closing.
    ShowHintDialog(
        state = hintSheet,
        onAccepted = { viewModel.dispatchEvent(Event.OnHintAccepted(it)) },
        onDismiss = { viewModel.dispatchEvent(Event.OnHintPromptDismissed) },
    )
}
