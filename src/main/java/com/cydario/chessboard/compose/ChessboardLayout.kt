/*
 * Composes a square chessboard at the smaller side of its constraints, stacking the board,
 * highlights, hints, effects, pieces, arrows, overlays, feedback and the promotion dialog in one
 * Box ordered by zIndex. The animation map, drag position state and animator are remembered per
 * controller, so a new controller starts them afresh. Geometry and animation settings reach
 * long-running effects through updated-state holders, so those effects need not restart. Pointer
 * input is given the controller's dispatch, and the animator consumes the controller's input
 * channel as a flow. Nothing is drawn or animated until the render theme resolves to a non-null
 * value.
 */
package com.cydario.chessboard.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.systemGestureExclusion
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.zIndex
import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.PieceType
import com.cydario.chessboard.chessboard.DisplayState
import com.cydario.chessboard.chessboard.PromotionDialog
import com.cydario.chessboard.compose.anim.AnimationStateMap
import com.cydario.chessboard.compose.anim.BoardAnimation
import com.cydario.chessboard.compose.anim.ChessboardAnimator
import com.cydario.chessboard.compose.anim.DragRuntime
import com.cydario.chessboard.compose.input.DragPositionState
import com.cydario.chessboard.compose.input.DropMode
import com.cydario.chessboard.compose.input.boardPointerInput
import com.cydario.chessboard.compose.overlay.OverlayMetrics
import com.cydario.chessboard.compose.render.BoardArrows
import com.cydario.chessboard.compose.render.BoardRender.Board
import com.cydario.chessboard.compose.render.drawPieces
import com.cydario.chessboard.compose.render.rememberBoardGeometry
import com.cydario.chessboard.compose.state.BoardEvent
import com.cydario.chessboard.compose.state.DragDisplayState
import com.cydario.chessboard.compose.state.MoveResolver
import com.cydario.chessboard.compose.state.buildBoardState
import com.cydario.chessboard.feedback.OverboardFeedback
import com.cydario.chessboard.theme.ChessboardThemeSource
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Holds the board's settings and two overlay slots; it is invoked with the scope of a
 * BoxWithConstraints content block.
 */
internal class ChessboardLayout(
    val flipped: Boolean,
    val controller: BoardController,
    val animations: BoardAnimation,
    val inputMode: DropMode,
    val interactive: Boolean,
    val theme: ChessboardThemeSource,
    val showCoordinates: Boolean,
    val topLayer: @Composable (OverlayMetrics) -> Unit,
    val bottomLayer: @Composable (OverlayMetrics) -> Unit,
) {

    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Taking the smaller constraint keeps the board square: a 360x640dp box yields a 360dp
        // board.
        val boardSize = minOf(scope.maxWidth, scope.maxHeight)
        val geometry = rememberBoardGeometry(boardSize, flipped)

        // Keyed on the controller, so swapping controllers discards running animation and drag
        // state.
        val animationStates = remember(controller) { AnimationStateMap() }

        val dragPositionState = remember(controller) { DragPositionState() }

        // The long-running effects below read these holders through lambdas rather than capturing
        // values, so a resize reaches DragRuntime without restarting it.
        val geometryState = rememberUpdatedState(geometry)
        val animationsState = rememberUpdatedState(animations)

        // The animator starts from the board state present when the controller first appears;
        // later changes arrive through the input channel.
        val animator = remember(controller) {
            ChessboardAnimator(controller.state.board, animationStates, controller.interactorValue)
        }

        // Restarts only when the controller, animation map or input mode changes.
        LaunchedEffect(controller, animationStates, inputMode) {
            DragRuntime(animationStates, { animationsState.value }, inputMode).run(
                AnimationSupplier(controller, animator),
                dragPositionState,
                { geometryState.value },
            )
        }

        val position = controller.state.board.displayedPosition
        val dispatch = controller::handleInput

        // Resends the enabled flag whenever it changes; dispatch is a bound reference, so a new
        // controller also retriggers this.
        LaunchedEffect(interactive, dispatch) {
            dispatch(BoardEvent.OnEnabledUpdated(interactive))
        }

        val renderTheme = rememberBoardTheme(theme)
        if (renderTheme != null) {
            LaunchedEffect(animator) {
                // A freshly attached presentation is resynced from scratch; queued transitions are
                // dropped for it.
                controller.handleInput(BoardEvent.PresentationAttached)
            }
            // receiveAsFlow hands each channel element to a single collector, and filterIsInstance
            // keeps only events of the type animate expects.
            LaunchedEffect(animator) {
                animator.animate(
                    controller.inputChannelValue.receiveAsFlow().filterIsInstance(),
                    { animationsState.value },
                    {},
                )
            }

            // Rebuilt on every recomposition from controller state plus the theme's highlight
            // colors.
            val displayState = buildBoardState(controller.state, renderTheme.highlights)
            val density = LocalDensity.current
            // Recreated only when geometry or density changes.
            val overlayMetrics = remember(geometry, density) { OverlayMetrics(geometry, density) }

            // Keeps system back gestures from stealing drags of movable pieces on the edge files,
            // capped at 200dp of excluded height per edge.
            val exclusionRects: List<Rect> = if (interactive) {
                // Recomputed when the position, policy side, geometry or density changes.
                remember(position, controller.state.policy.side, geometry, density) {
                    val side = controller.state.policy.side
                    // Only pieces on the A and H files that the policy side may select get a
                    // rectangle, grouped by file so each edge is capped on its own.
                    val piecesByFile = position.board.getPieceSequence()
                        .filter { it.square.file == File.A || it.square.file == File.H }
                        .filter { MoveResolver.canSelectSquare(position, side, it.square) }
                        .groupBy { it.square.file }
                    // 200dp in pixels; at density 1.375 this is 275px.
                    val maxExclusionHeight = 200 * density.density
                    listOf(File.A, File.H).flatMap { file ->
                        var rects = piecesByFile[file].orEmpty().map { piece ->
                            val topLeft = geometry.offsetOf(piece.square)
                            // Edges are truncated to whole pixels, so an offset of 47.8 becomes
                            // 47.
                            val left = topLeft.x.toInt().toFloat()
                            val top = topLeft.y.toInt().toFloat()
                            Rect(
                                left,
                                top,
                                (geometry.squareSize + left).toInt().toFloat(),
                                (geometry.squareSize + top).toInt().toFloat(),
                            )
                        }
                        // Skipping empty files avoids dividing by a zero total height.
                        if (rects.isNotEmpty()) {
                            val totalHeight = rects.sumOf { (it.bottom - it.top).toInt() }
                            // Three 120px squares total 360px; with a 275px cap the scale is about
                            // 0.764, so each rect shrinks to 91px.
                            val scale = min(1.0f, maxExclusionHeight / totalHeight)
                            if (scale < 1.0f) {
                                rects = rects.map { rect ->
                                    val height = ((rect.bottom - rect.top) * scale).toInt()
                                    // A shrunk rect stays centered on its square's midpoint, with
                                    // the top rounded to a pixel.
                                    val top = (rect.center.y - height / 2.0f).roundToInt()
                                    Rect(rect.left, top.toFloat(), rect.right, (top + height).toFloat())
                                }
                            }
                        }
                        rects
                    }
                }
            } else {
                // A non-interactive board excludes no system gestures.
                emptyList()
            }

            var boardModifier = Modifier.size(boardSize)
                .boardPointerInput(interactive, geometry, dragPositionState, inputMode, dispatch)
            // Each rect becomes its own exclusion modifier chained onto the board.
            for (rect in exclusionRects) {
                boardModifier = boardModifier.systemGestureExclusion { rect }
            }

            // Children without zIndex draw in declaration order; the zIndex values lift the later
            // layers above them.
            Box(boardModifier) {
                Board(geometry, renderTheme, Modifier.size(boardSize), showCoordinates)
                animations.SquareHighlights(displayState, geometry)
                animations.MoveHints(displayState, geometry)
                animations.Effects(controller.interactorValue.effects, renderTheme.highlights, geometry)

                // Without a zIndex this overlay sits beneath the pieces, arrows, drag underlay and
                // bottomLayer.
                Box(Modifier.matchParentSize()) {
                    topLayer(overlayMetrics)
                }

                // Pieces come from the animator's entries, so they follow animation progress
                // rather than the displayed position directly.
                drawPieces(animator.pieceEntries, renderTheme, geometry, animationStates)
                // At 0.9 the arrows draw above the pieces but below the layers at 1.0.
                BoardArrows(
                    controller.state.hints.suggestedMoves,
                    renderTheme.highlights.hintArrow,
                    geometry,
                    Modifier.matchParentSize().zIndex(0.9f),
                )

                Box(Modifier.matchParentSize().zIndex(1.0f)) {
                    val state = controller.state
                    val colors = renderTheme.highlights
                    // The target is null when no drag is active.
                    animations.DragUnderlay(DragDisplayState(state.drag?.target, colors), geometry)
                }

                // Sharing zIndex 1.0 with the drag underlay, this layer draws above it because it
                // is declared later.
                Box(Modifier.matchParentSize().zIndex(1.0f)) {
                    bottomLayer(overlayMetrics)
                }

                // Feedback is looked up by the number of moves in the displayed history, and shown
                // only when it has items.
                val feedback = controller.state.hints.feedbackMetadata[position.history.size]
                    ?.takeIf { it.list.isNotEmpty() }
                // At 1.5 the feedback covers every layer except the promotion dialog.
                if (feedback != null) {
                    Box(Modifier.matchParentSize().zIndex(1.5f)) {
                        OverboardFeedback(feedback, !flipped, Modifier, false)
                    }
                }

                // A null promotion maps to NoneState, so the dialog shows only while a promotion
                // is pending.
                val promotion = controller.state.promotion
                // An empty callback leaves promotion choices unselectable when the board is not
                // interactive.
                val onPromotionSelected: (PieceType) -> Unit = if (interactive) {
                    { piece: PieceType -> dispatch(BoardEvent.PromotionSelected(piece)) }
                } else {
                    {}
                }
                // This is the top layer, so the promotion choice draws over every other layer; a
                // dragged piece rises above the others through its animation state.
                PromotionDialog(
                    promotion?.let { DisplayState.Displayed(it.moves, it.base) } ?: DisplayState.NoneState,
                    theme.piecesTheme,
                    Modifier.size(boardSize).zIndex(3.0f),
                    flipped,
                    onPromotionSelected,
                    { dispatch(BoardEvent.PromotionCancelled) },
                )
            }
        }
    }
}
