/*
 * Draws the live game board from the board state, sends move input back to the caller and writes
 * the board's on-screen position and size into the two shared states it is given. Over the board
 * it adds the game-start animation while disconnected with an animated prompt, and confetti after
 * a finished game that was won.
 */
package com.cydario.lcc.newlcc.presentation.game

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import com.cydario.chessboard.compose.Board
import com.cydario.chessboard.compose.ChessBoardSettingsState
import com.cydario.chessboard.compose.rememberChessboardController
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel.BoardState
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel.ViewState
import com.cydario.lcc.newlcc.presentation.game.composable.GameStartAnimation
import com.cydario.utils.chess.GameResult
import com.cydario.utils_ui.compose.Confetti
import com.cydario.utils_ui.compose.onPositionAndSize

@Composable
fun BoxScope.LiveChessGameBoardContent(
    state: BoardState,
    onMoveInput: (MoveInput) -> MaybeDeferredChange?,
    isDarkTheme: Boolean,
    viewState: ViewState,
    chessboardSettingsState: ChessBoardSettingsState,
    boardPositionState: MutableState<DpOffset>,
    boardSizeState: MutableState<DpSize>,
) {
    // The controller hands moves over as the chessboard's own input type; each is cast to
    // MoveInput, and the possibly deferred change is returned to the controller.
    val chessboardController = rememberChessboardController(
        chessboardVariant = state.variant,
        moveFilter = state.moveFilter,
        onMoveInput = { onMoveInput(it as MoveInput) },
        highlightLegalMoves = chessboardSettingsState.settings.highlightLegalMoves,
        highlightLastMove = chessboardSettingsState.settings.highlightLastMove,
        chessBoardState = state.chessBoardState,
        feedback = state.feedback,
    )
    val density = LocalDensity.current
    // Keeps the board's position and size in the given states.
    val onBoardPosition: (DpOffset) -> Unit = remember { { boardPositionState.value = it } }
    // Remembered without keys, so the modifier gets the same lambdas on every recomposition; they
    // write into the states passed on first composition.
    val onBoardSize: (DpSize) -> Unit = remember { { boardSizeState.value = it } }
    val modifier = Modifier.onPositionAndSize(density, onBoardPosition, onBoardSize)
    Board(
        controller = chessboardController,
        chessboardSettingsState = chessboardSettingsState,
        modifier = modifier,
        isBoardFlipped = state.isBoardFlipped,
        isLoading = state.isLoading,
        isDarkTheme = isDarkTheme,
    )
    // The Animated check lets viewState.prompt be smart-cast and passed to the animation as that
    // type.
    if (viewState is ViewState.Disconnected.ConnectionPrompt && viewState.prompt is ViewState.Disconnected.ConnectionPrompt.Prompt.Animated) {
        GameStartAnimation(
            chessboardSettingsState.theme,
            viewState.prompt,
            state.isLoading,
            state.chessBoardState.position,
            onMoveInput,
        )
    }
    // Confetti over the board after a won game.
    if (viewState is ViewState.GameEndState && viewState.isFinished() && viewState.result().result == GameResult.WON) {
        // Starts false and is set to true once after first composition, so Confetti sees a change
        // from off to on; being saveable, it is already true after recreation.
        val blinkState = rememberSaveable { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            blinkState.value = true
        }
        // matchParentSize, available through BoxScope, fits the confetti to the box holding the
        // board without changing the box's size.
        Confetti(blinkState.value, Modifier.matchParentSize())
    }
}
