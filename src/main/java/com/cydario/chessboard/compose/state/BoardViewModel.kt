/*
 * Keeps the displayed position for the composable board, a selection tied to that position, and a
 * replaying flow of check highlights. setPosition swaps the position and drops a selection or
 * highlight that no longer applies. handleEffect and showIllegalMove pass move feedback to the
 * BoardCallbacks returned by player and may emit a highlight, remembering its position in
 * pendingPosition.
 */
package com.cydario.chessboard.compose.state

import androidx.compose.runtime.mutableStateOf
import com.dorvolio.chessboard.variants.GenericVariant
import com.cydario.chessboard.CheckHighlight
import com.cydario.chessboard.compose.BoardCallbacks
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class BoardViewModel(
    initialPosition: GenericVariant<*>,
    private val player: () -> BoardCallbacks
) {
    private val position = mutableStateOf(initialPosition)
    /**
     * Holds a position, not a square. It is cleared on every position change and set only when it
     * equals the current position.
     */
    private val selectionState = mutableStateOf<GenericVariant<*>?>(null)
    /**
     * replay = 1 gives new collectors the latest highlight, and with DROP_OLDEST tryEmit never
     * fails, so older values are simply dropped.
     */
    val effects = MutableSharedFlow<CheckHighlight?>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * The position the last emitted highlight belongs to, or null once it has been cleared.
     */
    private var pendingPosition: GenericVariant<*>? = null

    val selection: GenericVariant<*>?
        get() = selectionState.value

    fun setPosition(position: GenericVariant<*>) {
        if (position != this.position.value) {
            this.position.value = position
            selectionState.value = null
        }
        // A highlight emitted for an older position no longer applies.
        if (pendingPosition != null && pendingPosition != position) {
            pendingPosition = null
            // Emitting null tells collectors to remove the highlight.
            effects.tryEmit(null)
        }
    }

    fun updateSelection(position: GenericVariant<*>) {
        if (position == this.position.value) {
            selectionState.value = position
        }
    }

    fun handleEffect(effect: MoveEffect, position: GenericVariant<*>) {
        // player is called on each use, so feedback goes to whatever callbacks it returns now.
        val callbacks = player()
        when (val feedback = effect.feedback) {
            is MoveEvent.Move -> callbacks.setAnimating(feedback.byPlayer)
            is MoveEvent.Capture -> callbacks.setCoordinatesVisible(feedback.byPlayer)
            is MoveEvent.Castle -> callbacks.setInteractive(feedback.byPlayer)
            is MoveEvent.Promote -> callbacks.setFlipped(feedback.byPlayer)
            is MoveEvent.Check -> callbacks.playCheck()
        }
        // A highlight is emitted only for the position still shown, so a late effect cannot mark a
        // newer board.
        if (position == this.position.value) {
            effect.checkPulse?.let { status ->
                pendingPosition = position
                effects.tryEmit(status)
            }
        }
    }

    fun showIllegalMove(checkPulse: CheckHighlight?, position: GenericVariant<*>) {
        player().playIllegalMove()
        checkPulse?.let { status ->
            pendingPosition = position
            effects.tryEmit(status)
        }
    }
}
