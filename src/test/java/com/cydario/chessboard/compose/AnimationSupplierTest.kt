/*
 * Checks which piece AnimationSupplier reports as held while a BoardController takes input.
 * board() wires a controller for the given FEN, restricted to white, to a ChessboardAnimator on
 * the same board and then to the supplier. Invoked as a function, the supplier returns the held
 * piece or null. Selecting a pawn holds it under the animator's id and deselecting releases it. A
 * promotion keeps the pawn held only when the move came from a drag.
 */
package com.cydario.chessboard.compose

import com.cydario.chessboard.compose.anim.AnimationStateMap
import com.cydario.chessboard.compose.anim.ChessboardAnimator
import com.cydario.chessboard.compose.state.BoardEvent
import com.cydario.chessboard.compose.state.PieceId
import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.SquareRegistry
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.variants.standard.parseFullFen
import com.dorvolio.chessboard.vm.movesinput.SideFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AnimationSupplierTest {
    private fun sq(file: File, rank: Rank) = SquareRegistry.getSquare(file, rank)

    private fun board(fen: String): Pair<BoardController, AnimationSupplier> {
        // Reported states are discarded here; these tests read only what the supplier returns.
        val controller = BoardController(ChessBoardState(parseFullFen(fen, false)), SideFilter.WHITE) {}
        val animator = ChessboardAnimator(controller.state.board, AnimationStateMap(), controller.interactorValue)
        return controller to AnimationSupplier(controller, animator)
    }

    @Test
    fun theSelectedPieceIsHeldUntilTheSelectionEnds() {
        val (controller, held) = board("4k3/8/8/8/8/8/4P3/4K3 w - - 0 1")
        assertNull(held())

        controller.handleInput(BoardEvent.SquareTapped(sq(File.E, Rank.R2)))
        val piece = held()!!
        assertEquals(sq(File.E, Rank.R2), piece.from)
        // The expected id is looked up in the animator's piece entries at the held square, so the
        // supplier and the animator must agree on piece ids.
        assertEquals(PieceId.of(held.piecesState.pieceEntries.first { it.square == piece.from }.id), piece.pieceId)

        // Tapping an empty square the pawn cannot reach drops the selection and lets the piece go.
        controller.handleInput(BoardEvent.SquareTapped(sq(File.A, Rank.R5)))
        assertNull(held())
    }

    @Test
    fun aPromotionKeepsItsPawnHeldOnlyWhenItWasDragged() {
        val (tapped, tappedHeld) = board("7k/P7/8/8/8/8/8/K7 w - - 0 1")
        tapped.handleInput(BoardEvent.SquareTapped(sq(File.A, Rank.R7)))
        tapped.handleInput(BoardEvent.SquareTapped(sq(File.A, Rank.R8)))
        // The tap onto a8 leaves the promotion choice pending, yet no piece is held.
        assertNull(tappedHeld())

        val (dragged, draggedHeld) = board("7k/P7/8/8/8/8/8/K7 w - - 0 1")
        dragged.handleInput(BoardEvent.DragStarted(sq(File.A, Rank.R7)))
        dragged.handleInput(BoardEvent.DragEnteredSquare(sq(File.A, Rank.R8)))
        dragged.handleInput(BoardEvent.DragReleased(sq(File.A, Rank.R8)))
        // After the drag is released on a8, the pawn is still held and reported from its start
        // square a7 while the promotion waits.
        assertEquals(sq(File.A, Rank.R7), draggedHeld()!!.from)
    }
}
