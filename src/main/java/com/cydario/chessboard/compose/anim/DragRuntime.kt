package com.cydario.chessboard.compose.anim

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import com.dorvolio.chessboard.Square
import com.cydario.chessboard.compose.input.DragPositionState
import com.cydario.chessboard.compose.input.DropMode
import com.cydario.chessboard.compose.render.BoardGeometry
import com.cydario.logging.Log2
import com.cydario.utils.rethrowIfCancellation
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Makes a held piece follow the pointer. While a drag is active the piece's offset is snapped to
 * the pointer position; when the drag ends or is cancelled, scale and fade are reset and, unless
 * another animation has taken the offset over, the piece is sent back home.
 */
internal class DragRuntime(
    private val handles: AnimationStateMap,
    private val animationSet: () -> BoardAnimation,
    private val offBoardDragPolicy: DropMode,
) {
    /**
     * Handles the active drag of [owner]. A new drag cancels the handling of the previous one.
     */
    suspend fun run(owner: () -> HeldPiece?, dragInput: DragPositionState, geometryProvider: () -> Any) {
        coroutineScope {
            // collectLatest cancels the handling of the previous drag when dragState changes, so
            // that drag's finally block runs before the next one is handled.
            snapshotFlow { owner() }.collectLatest { drag ->
                if (drag == null) return@collectLatest
                val pieceId = drag.pieceId
                val from = drag.from

                val handle = handles.getState(pieceId)
                // Take a new version of the offset so that it can be told later whether another
                // animation has taken it over during this drag.
                val dragVersion = handle.offsetAnimatable.nextVersion()

                try {
                    coroutineScope {
                        // Drag position, starting at the pointer or, without one, at the current target.
                        val dragPositionState = mutableStateOf(
                            computeDragPosition(dragInput, geometryProvider, from)
                                ?: handle.offsetAnimatable.targetValue,
                        )
                        // Keep the drag position in step with the pointer.
                        launch {
                            // Null positions are skipped, so the state keeps the last known
                            // pointer position.
                            snapshotFlow { computeDragPosition(dragInput, geometryProvider, from) }
                                .collect { dp -> if (dp != null) dragPositionState.value = dp }
                        }
                        val dragAnchored = AnchoredPieceAnimation(handle) { dragPositionState.value }
                        // A failing hook is logged; the piece still follows the pointer below.
                        try {
                            animationSet().follow(dragAnchored)
                        } catch (e: Exception) {
                            // Cancellation is rethrown so that ending or replacing the drag is not
                            // logged as a hook failure.
                            e.rethrowIfCancellation()
                            Log2.errorWithThrowable("DragRuntime", e, "drag hook failed")
                        }
                        // Snap the piece to the pointer on every change.
                        snapshotFlow { computeDragPosition(dragInput, geometryProvider, from) }
                            .collectLatest { dp ->
                                if (dp == null) return@collectLatest
                                handle.offsetAnimatable.resetTo(dp)
                            }
                    }
                } finally {
                    // Reset scale and fade. If no other animation took the offset over, send the
                    // piece home in the outer scope, started atomically so that it also runs when
                    // this drag was cancelled.
                    handle.setScale(1f)
                    handle.setFade(0f)
                    if (handle.offsetAnimatable.isVersion(dragVersion)) {
                        val snapVersion = handle.offsetAnimatable.nextVersion()
                        launch(start = CoroutineStart.ATOMIC) {
                            animateOrSnap(
                                "DragRuntime",
                                "returnHome",
                                3000L,
                                ReturnHomeResetLambda(handle, snapVersion),
                                { animationSet().animateMarker(HeldPieceAnimation(handle)) },
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Position of the dragged piece for the current pointer, or null when there is no pointer.
     * The piece is lifted above the pointer and then clamped by [offBoardDragPolicy]:
     *
     * [DropMode.CANCEL]: horizontally the piece stays over the board, vertically it may leave the
     * board by up to half a square.
     * [DropMode.NEAREST_SQUARE]: the piece is kept over the board.
     */
    private fun computeDragPosition(
        dragInput: DragPositionState,
        geometryProvider: () -> Any,
        from: Square,
    ): Offset? {
        // Without a pointer the result is null, and callers keep the position they already have.
        val pointer = dragInput.dragPosition ?: return null
        // A provider result that is not a BoardGeometry throws ClassCastException here.
        val g = geometryProvider.invoke() as BoardGeometry
        val dragGeometry = animationSet().dragGeometry
        val s = g.squareSize
        val size = g.boardSizePx
        val rawX = pointer.x
        // With s = 100 the piece is lifted by 105 px.
        val rawY = pointer.y - s * 1.05f  // offset the piece above the finger so it isn't hidden
        val clampedX: Float
        val clampedY: Float
        when (offBoardDragPolicy) {
            DropMode.CANCEL -> {
                // Let the piece leave the board vertically by up to half a square.
                val overshoot = s / 2f * 1f
                clampedX = rawX.coerceIn(0f, size)
                // With s = 100 and size = 800, x stays within 0..800 and y within -50..850.
                clampedY = rawY.coerceIn(-overshoot, size + overshoot)
            }
            DropMode.NEAREST_SQUARE -> {
                // Keep the piece over the board.
                val half = s / 2f
                clampedX = rawX.coerceIn(half, size - half)
                // With s = 100 and size = 800, y stays within -55..720 and x within 50..750.
                clampedY = rawY.coerceIn((0.5f - 1.05f) * s, size - s * 2f * .4f)
            }
        }
        // The clamped point is taken back by half a square and by the offset of from before
        // conversion, giving the piece's offset from its own square: with s = 100 that takes 50
        // from each axis and offsetOf(from).
        val boardLocal = Offset(clampedX, clampedY) - Offset(s / 2, s / 2) - g.offsetOf(from)
        return g.toBoardOffset(boardLocal)
    }
}
