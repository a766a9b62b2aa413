/*
 * Draws the slow-chess board for one game and, when a won game's end popup is open, lays confetti
 * over the whole box. Board data comes in from the game metadata and the board state holder. Moves
 * go out through onMove, and two Boolean states owned by the caller are written from the board's
 * modifier.
 */
package com.cydario.slowchess.presentation

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import com.cydario.chessboard.compose.BoardCompose
import com.cydario.chessboard.compose.BoardStateHolder
import com.cydario.chessboard.compose.rememberChessboardController
import com.cydario.slowchess.data.GameState
import com.cydario.slowchess.data.SlowChessGameMetadata
import com.cydario.utils.chess.GameResult
import com.cydario.utils_ui.compose.Confetti
import com.cydario.utils_ui.compose.positionAware

@Composable
internal fun BoxScope.SlowChessBoardContent2(
    game: SlowChessGameMetadata,
    boardState: BoardStateHolder,
    onMove: (SlowChessPosition) -> Unit,
    gameState: GameState,
    onDrawOffer: MutableState<Boolean>,
    onResign: MutableState<Boolean>,
) {
    // Each position the controller passes to okToMoveInfo is forwarded unchanged to onMove.
    val controller =
        rememberChessboardController(
            chessBoardState = game.state,
            initialPosition = game.initialPosition,
            okToMoveInfo = { onMove(it) },
            correctMoves = boardState.model.correctMoves,
            side = game.side,
            feedbackMetadata = game.feedbackMetadata,
        )

    BoardCompose(
        boardStateController = controller,
        boardState = boardState,
        modifier = Modifier.positionAware(LocalDensity.current, { onDrawOffer.value = it }, { onResign.value = it }),
        hintsEnabled = game.chessboardEnabled,
        isFlipped = game.isBoardFlipped,
    )

    val overlay = gameState

    // Confetti is shown only over an opened popup of a won game
    if (overlay is GameState.GameEndState && overlay.isPopupOpened() && overlay.popupData.result == GameResult.WON) {
        // This state lives inside the if block, so it is dropped when the condition turns false
        // and starts again at false if a won popup opens later.
        val ignoreTouches = rememberSaveable { mutableStateOf(false) }

        // Keyed on Unit, this runs once per entry into the block. The first confetti frame is
        // composed with ignoreTouches false, and only the following recomposition passes true.
        LaunchedEffect(Unit) {
            ignoreTouches.value = true
        }

        Confetti(modifier = Modifier.matchParentSize(), ignoreTouches = ignoreTouches.value)
    }
}
