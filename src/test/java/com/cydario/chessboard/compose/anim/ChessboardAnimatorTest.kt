/*
 * Feeds a move played through BoardController into ChessboardAnimator and samples the moved pawn's
 * handle offset on every frame of a simulated clock. The controller's input channel is closed
 * after the two taps. animate consumes that channel as a flow of BoardTransition, so it returns
 * once the queued transitions have been animated, and runBlocking can then finish. The test checks
 * that the animator's entry moved to e4 at once, while the handle started away from home and ended
 * at zero, with one settle callback.
 */
package com.cydario.chessboard.compose.anim

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.geometry.Offset
import com.cydario.chessboard.compose.BoardController
import com.cydario.chessboard.compose.state.BoardEvent
import com.cydario.chessboard.compose.state.BoardTransition
import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.SquareRegistry
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.variants.standard.startPosition
import com.dorvolio.chessboard.vm.movesinput.SideFilter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ChessboardAnimatorTest {
    private fun sq(file: File, rank: Rank) = SquareRegistry.getSquare(file, rank)

    /** A frame every 16 ms of animation time, with no real waiting. */
    private class StepClock(private val onEachFrame: () -> Unit) : MonotonicFrameClock {
        private var nanos = 0L
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
            yield()
            nanos += 16_000_000L
            onEachFrame()
            return onFrame(nanos)
        }
    }

    @Test
    fun aPlayedMoveSlidesThePieceFromItsOldSquareAndSettlesOnTheNewOne() {
        val controller = BoardController(ChessBoardState(startPosition), SideFilter.WHITE) {}
        val handles = AnimationStateMap()
        // The animator gets its own start-position state rather than the controller's, and the
        // pawn's id is read before any move is made.
        val animator = ChessboardAnimator(ChessBoardState(startPosition), handles, controller.interactorValue)
        val pawn = animator.pieceEntries.first { it.square == sq(File.E, Rank.R2) }.id
        val offsets = ArrayList<Offset>()
        var settled = 0

        controller.handleInput(BoardEvent.SquareTapped(sq(File.E, Rank.R2)))
        controller.handleInput(BoardEvent.SquareTapped(sq(File.E, Rank.R4)))
        // Closing the channel lets the flow complete after the queued items, so animate does not
        // wait forever.
        controller.inputChannelValue.close()
        runBlocking(StepClock { offsets.add(handles.getState(pawn).offsetAnimatable.value) }) {
            animator.animate(
                controller.inputChannelValue.receiveAsFlow().map { it as BoardTransition },
                { ClassicAnimationSet() },
                { settled++ },
            )
        }

        // The entry moves at once; its handle starts two squares back (towards e2) and comes home.
        val entry = animator.pieceEntries.first { it.id == pawn }
        assertEquals(sq(File.E, Rank.R4), entry.square)
        assertEquals(Piece.WHITE_PAWN, entry.piece)
        // The handle starts back towards e2, two squares down the board, so the first sample must
        // already be above 1.5 in y and have no x component, as file e is unchanged.
        assertTrue(offsets.first().y > 1.5f && offsets.first().x == 0f)
        assertEquals(Offset.Zero, handles.getState(pawn).offsetAnimatable.value)
        // The settle callback runs exactly once for the single move.
        assertEquals(1, settled)
    }
}
