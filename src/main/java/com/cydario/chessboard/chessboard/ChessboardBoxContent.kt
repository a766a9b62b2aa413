/*
 * Lays out the board area from a BoxWithConstraints scope: it takes a square size from the
 * incoming constraints, writes it into the shared boardSize state and then emits the board layer,
 * the promotion dialog and the feedback overlay in that order. Every callback handed down is a
 * small function object built from the controller and remembered per controller instance, so
 * recompositions reuse it. The board layer needs a non-null boardState, while the dialog and
 * overlay are emitted on every pass.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.view.viewlayers.BoardStyle
import com.cydario.chessboard.feedback.FeedbackOverlay
import com.cydario.chessboard.theme.ChessboardThemeSource

internal class ChessboardBoxContent(
    private val controller: ChessboardController,
    private val themeProvider: ChessboardThemeSource,
    private val promotionState: PromotionState,
    private val interactive: Boolean,
    private val boardSize: MutableIntState,
    private val boardState: MutableState<ChessBoardState?>,
    private val boardStyle: BoardStyle,
    private val showLabels: Boolean,
    private val showHints: Boolean,
    private val onMove: (ChessboardMove) -> Unit,
    private val onSquareTap: (ChessboardPoint) -> Unit,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val maxWidth = scope.constraints.maxWidth
        val maxHeight = scope.constraints.maxHeight
        // The board takes the smaller of the two constraints. For example, 1080 wide by 1400 high
        // gives 1080 px.
        val chessboardSizePx = minOf(maxWidth, maxHeight)
        // Written on every composition, so whoever reads boardSize always sees the size of the
        // latest layout pass in pixels.
        boardSize.intValue = chessboardSizePx

        // Keyed on controller, so a new callback object is made only when a different controller
        // is passed in. The one object serves both square and piece selection below.
        val onSelection = remember(controller) { ChessboardInputCallbacks(0, controller) }
        // Reading the state's value here subscribes this content to it. While it is null the board
        // layer is skipped, but the promotion dialog and feedback overlay further down are still
        // emitted.
        val state = boardState.value
        if (state != null) {
            // These values are read from the controller at composition time and passed through
            // unchanged to the layer.
            val position = controller.gameState.position
            val arrows = controller.arrows
            val highlightedSquares = controller.highlightedSquares
            val boardConfig = controller.boardConfig
            val movesInput = controller.movesInput
            val onMoveSelected = remember(controller) { ChessboardMoveCallbacks(0, controller) }

            ChessboardLayer(
                state = state,
                boardStyle = boardStyle,
                showLabels = showLabels,
                interactive = interactive,
                showHints = showHints,
                animateMoves = true,
                position = position,
                arrows = arrows,
                highlightedSquares = highlightedSquares,
                boardConfig = boardConfig,
                movesInput = movesInput,
                onSquareSelected = onSelection,
                onPieceSelected = onSelection,
                onMoveSelected = onMoveSelected,
                onMove = onMove,
                onSquareTap = onSquareTap,
            )
        }

        // The pieces theme is fetched here, separately from the board layer, because the promotion
        // dialog draws its piece choices with it.
        val chessboardTheme = themeProvider.getPiecesTheme()
        // Kind 0 of ChessboardCallbacks sends the chosen PieceType to the controller's
        // choosePromotion.
        val onPromotionSelected = remember(controller) { ChessboardCallbacks(0, controller) }
        val onPromotionDismissed = remember(controller) { ChessboardActionCallbacks(0, controller) }

        PromotionDialog(
            promotionState,
            chessboardTheme,
            interactive = interactive,
            onPieceSelected = onPromotionSelected,
            onDismiss = onPromotionDismissed,
        )

        FeedbackOverlay(controller.feedback, interactive, null, false)
    }
}
