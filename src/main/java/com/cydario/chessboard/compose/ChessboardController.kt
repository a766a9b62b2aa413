/*
 * Builds a BoardController that stays alive across recompositions and keeps it in step with the
 * composable's parameters. The callbacks are held in updated State holders, so the controller and
 * the collector always call the latest lambdas without being rebuilt. One effect watches the
 * controller's snapshot state and passes each non-null result of truncateToVariant to onUpdate. A
 * second effect pushes all current inputs into the controller as a single ExternalUpdate whenever
 * any of them changes.
 */
package com.cydario.chessboard.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.variants.standard.startPosition
import com.dorvolio.chessboard.vm.movesinput.SideFilter
import com.cydario.chessboard.compose.state.BoardEvent
import com.cydario.chessboard.compose.state.HintConfig
import com.cydario.chessboard.feedback.OverboardFeedbackList
import kotlinx.coroutines.flow.filterNotNull

@Composable
internal fun rememberChessboardController(
    newState: ChessBoardState,
    variant: GenericVariant<*>? = startPosition,
    onStateChanged: (ChessBoardState) -> Unit = {},
    onUpdate: (ChessBoardState) -> Unit = {},
    showLegalMoves: Boolean = true,
    autoPromoteToQueen: Boolean = false,
    side: SideFilter,
    hintedSquares: Set<Square> = setOf(),
    suggestedMoves: List<BoardArrow> = listOf(),
    feedbackMetadata: Map<Int, OverboardFeedbackList> = mapOf(),
): BoardController {
    // Both holders are read at call time. A new lambda passed on recomposition takes effect right
    // away, even though the controller keeps the one it captured at creation.
    val rememberOnStateChanged = rememberUpdatedState(newValue = onStateChanged)
    val rememberOnUpdate = rememberUpdatedState(newValue = onUpdate)

    // Only variant is a key, and it is not passed to the constructor. A new variant rebuilds the
    // controller from the current newState and side. Changes to any other parameter reuse the
    // existing controller and reach it only through ExternalUpdate.
    val controller = remember(variant) {
        BoardController(newState, side) { rememberOnStateChanged.value(it) }
    }

    // The collection restarts only when a new controller is created. snapshotFlow reruns
    // truncateToVariant whenever snapshot state it reads changes, and filterNotNull drops null
    // results.
    LaunchedEffect(controller) {
        snapshotFlow { controller.truncateToVariant() }
            .filterNotNull()
            .collect(ChessboardStateCollector(rememberOnUpdate))
    }

    // A change to any of these keys cancels the previous run and sends one ExternalUpdate with
    // every input. This also runs on first composition, so a freshly built controller receives the
    // inputs at once.
    LaunchedEffect(
        controller,
        newState,
        side,
        showLegalMoves,
        autoPromoteToQueen,
        hintedSquares,
        suggestedMoves,
        feedbackMetadata,
    ) {
        controller.handleInput(
            BoardEvent.ExternalUpdate(
                newState = newState,
                side = side,
                showLegalMoves = showLegalMoves,
                autoPromoteToQueen = autoPromoteToQueen,
                hints = HintConfig(
                    hintedSquares = hintedSquares,
                    suggestedMoves = suggestedMoves,
                    feedbackMetadata = feedbackMetadata,
                ),
            ),
        )
    }

    return controller
}
