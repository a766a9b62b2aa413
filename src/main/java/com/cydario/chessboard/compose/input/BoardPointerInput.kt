/*
 * Turns a single-pointer gesture on the board into tap and drag BoardEvents, and maps drag
 * positions to squares according to a DropMode. Each gesture starts at the first down, and the
 * square under it anchors any drag. Movement past the touch slop starts a drag, keeps dragAnchor
 * updated and reports each change of hovered square. A release dispatches either a tap or a drop,
 * while any other end of an active drag dispatches DragCancelled and clears dragAnchor.
 */
package com.cydario.chessboard.compose.input

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.pointerInput
import com.dorvolio.chessboard.Square
import com.cydario.chessboard.compose.render.BoardGeometry
import com.cydario.chessboard.compose.state.BoardEvent
import kotlin.math.abs

/**
 * Translates pointer input into [BoardEvent]s passed to [dispatch].
 *
 * - [enabled]: when false, the modifier is returned unchanged.
 * - [geometry]: maps pointer positions to squares.
 * - [dragAnchor]: receives the current drag position, or null when no drag is active.
 * - [offBoardDragPolicy]: how a drag position is resolved to a square.
 */
fun Modifier.boardPointerInput(
    enabled: Boolean,
    geometry: BoardGeometry,
    dragAnchor: DragPositionState,
    offBoardDragPolicy: DropMode,
    dispatch: (BoardEvent) -> Unit
): Modifier {
    if (!enabled) return this
    // The gesture block restarts when geometry, policy or dispatch change, but dragAnchor is not a
    // key, so a new dragAnchor alone does not restart it.
    return this.pointerInput(geometry, offBoardDragPolicy, dispatch) {
        awaitEachGesture {
            val down = awaitFirstDown()
            down.consume()
            val touchSlop = viewConfiguration.touchSlop
            val downSquare = geometry.squareAtOffset(down.position)
            var dragging = false
            // Starting at the down square means no DragEnteredSquare is sent until the hovered
            // square differs from it.
            var lastDragSquare: Square? = downSquare

            // Any exit while dragging, including cancellation, cancels the drag.
            try {
                while (true) {
                    val event = awaitPointerEvent()
                    // Only the pointer that started the gesture is tracked; other pointers are consumed.
                    event.changes.forEach { if (it.id != down.id) it.consume() }
                    // If the tracked pointer is missing from an event, the gesture ends and the
                    // finally block cancels any drag.
                    val change = event.changes.firstOrNull { it.id == down.id }
                        ?: return@awaitEachGesture

                    // This check comes before the consumed test, so a release still counts when
                    // another handler already consumed it.
                    if (change.changedToUpIgnoreConsumed()) {
                        change.consume()
                        if (dragging) {
                            dragging = false
                            dragAnchor.setDragPosition(null)
                            val droppedSquare = offBoardDragPolicy.resolveDragSquare(
                                geometry = geometry,
                                position = change.position
                            )
                            dispatch(BoardEvent.DragReleased(droppedSquare))
                        } else {
                            // A release off the board gives a null square and dispatches nothing.
                            geometry.squareAtOffset(change.position)?.let {
                                dispatch(BoardEvent.SquareTapped(it))
                            }
                        }
                        return@awaitEachGesture
                    }

                    if (change.isConsumed) return@awaitEachGesture
                    change.consume()

                    // Non-finite positions are skipped without changing any drag state.
                    if (!change.position.x.isFinite() || !change.position.y.isFinite()) continue

                    if (!dragging) {
                        // A gesture that began off the board never starts a drag.
                        val anchorSquare = downSquare ?: continue
                        val dx = change.position.x - down.position.x
                        val dy = change.position.y - down.position.y
                        // Slop uses Manhattan distance: with touchSlop 8, dx 5 and dy -4 give 9
                        // and start a drag, while dx 3 and dy 4 give 7 and keep waiting.
                        if (abs(dx) + abs(dy) < touchSlop) continue
                        dragging = true
                        dragAnchor.setDragPosition(change.position)
                        dispatch(BoardEvent.DragStarted(anchorSquare))
                    } else {
                        dragAnchor.setDragPosition(change.position)
                    }

                    // Under CANCEL an off-board position resolves to null, which differs from a
                    // square and is dispatched as DragEnteredSquare(null).
                    val hovered = offBoardDragPolicy.resolveDragSquare(
                        geometry = geometry,
                        position = change.position
                    )
                    if (hovered != lastDragSquare) {
                        lastDragSquare = hovered
                        dispatch(BoardEvent.DragEnteredSquare(hovered))
                    }
                }
            } finally {
                // This also runs when the coroutine is cancelled, so a restart in the middle of a
                // drag still clears dragAnchor.
                if (dragging) {
                    dragAnchor.setDragPosition(null)
                    dispatch(BoardEvent.DragCancelled)
                }
            }
        }
    }
}

fun DropMode.resolveDragSquare(
    geometry: BoardGeometry,
    position: Offset
): Square? = when (this) {
    DropMode.CANCEL -> geometry.squareAtOffset(position)
    DropMode.NEAREST_SQUARE -> geometry.squareAtOffsetClamped(position)
}
