/*
 * Drives BoardController with BoardEvents and checks both the state it reports through its
 * callback and what buildBoardState derives from it for display. The first class covers
 * tap-to-move, selection markers, dragging, side filtering and disabling. The second covers a
 * promotion, which waits for a PromotionSelected event, and an illegal move, which is signalled
 * through the BoardCallbacks given to setDisplaySettings. Each test keeps the last reported
 * ChessBoardState in a local variable, so a null there means no move was played.
 */
package com.cydario.chessboard.compose

import com.cydario.chessboard.compose.render.BoardHighlightColors
import com.cydario.chessboard.compose.state.BoardEvent
import com.cydario.chessboard.compose.state.HighlightKind
import com.cydario.chessboard.compose.state.SquareHighlight
import com.cydario.chessboard.compose.state.buildBoardState
import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.SquareRegistry
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.variants.standard.parseFullFen
import com.dorvolio.chessboard.variants.standard.startPosition
import com.dorvolio.chessboard.vm.movesinput.SideFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class BoardControllerTest {
    private fun sq(file: File, rank: Rank) = SquareRegistry.getSquare(file, rank)
    /**
     * Default highlight colours; the assertions only compare squares and highlight kinds.
     */
    private val colors = BoardHighlightColors()

    @Test
    fun tapsOnTheBoardPlayAMoveThatReachesThePosition() {
        var reported: ChessBoardState? = null
        val controller = BoardController(ChessBoardState(startPosition), SideFilter.WHITE) { reported = it }

        controller.handleInput(BoardEvent.SquareTapped(sq(File.E, Rank.R2)))
        controller.handleInput(BoardEvent.SquareTapped(sq(File.E, Rank.R4)))

        val position = reported!!.displayedPosition
        // A single history entry proves exactly one move was played, and the selection is cleared
        // after it.
        assertEquals(1, position.history.size)
        assertEquals(Piece.WHITE_PAWN, position.board.pieceAt(sq(File.E, Rank.R4)))
        assertNull(position.board.pieceAt(sq(File.E, Rank.R2)))
        assertNull(controller.state.selection)
        // The new position shows its last move on both squares.
        val shown = buildBoardState(controller.state, colors).squareHighlights
        assertEquals(
            listOf(SquareHighlight(sq(File.E, Rank.R2), HighlightKind.LAST_MOVE), SquareHighlight(sq(File.E, Rank.R4), HighlightKind.LAST_MOVE)),
            shown,
        )
    }

    @Test
    fun selectingAPieceMarksItsLegalMovesAndDraggingPlaysOne() {
        var reported: ChessBoardState? = null
        val controller = BoardController(ChessBoardState(startPosition), SideFilter.WHITE) { reported = it }

        controller.handleInput(BoardEvent.SquareTapped(sq(File.G, Rank.R1)))
        val display = buildBoardState(controller.state, colors)
        // From the start position the g1 knight reaches only f3 and h3, since e2 and d2 hold its
        // own pawns, and neither target is a capture.
        assertEquals(setOf(sq(File.F, Rank.R3), sq(File.H, Rank.R3)), display.legalMoveMarkers.map { it.square }.toSet())
        assertTrue(display.legalMoveMarkers.none { it.isCapture })
        assertTrue(SquareHighlight(sq(File.G, Rank.R1), HighlightKind.SELECTION) in display.squareHighlights)

        // The drag starts on the piece that is already selected. The f3 entry event comes before
        // the release on that square, as a pointer path would report it.
        controller.handleInput(BoardEvent.DragStarted(sq(File.G, Rank.R1)))
        controller.handleInput(BoardEvent.DragEnteredSquare(sq(File.F, Rank.R3)))
        controller.handleInput(BoardEvent.DragReleased(sq(File.F, Rank.R3)))
        assertEquals(Piece.WHITE_KNIGHT, reported!!.displayedPosition.board.pieceAt(sq(File.F, Rank.R3)))
    }

    @Test
    fun theOtherSideAndADisabledBoardMoveNothing() {
        var reported: ChessBoardState? = null
        // The board accepts only black's input while white is to move.
        val controller = BoardController(ChessBoardState(startPosition), SideFilter.BLACK) { reported = it }

        // Black may select its pawn but not move it while white is to move, nor select white's.
        controller.handleInput(BoardEvent.SquareTapped(sq(File.E, Rank.R7)))
        controller.handleInput(BoardEvent.SquareTapped(sq(File.E, Rank.R5)))
        assertNull(reported)
        // Under SideFilter.BLACK a white piece cannot be selected, so the selection stays null
        // after this tap.
        controller.handleInput(BoardEvent.SquareTapped(sq(File.E, Rank.R2)))
        assertNull(controller.state.selection)

        val both = BoardController(ChessBoardState(startPosition), SideFilter.BOTH) { reported = it }
        // The board is disabled before any tap, so even SideFilter.BOTH selects nothing and
        // reports nothing.
        both.handleInput(BoardEvent.OnEnabledUpdated(false))
        both.handleInput(BoardEvent.SquareTapped(sq(File.E, Rank.R2)))
        assertNull(both.state.selection)
        assertNull(reported)
    }
}

/**
 * Covers second taps that do not complete a move at once: a promotion that waits for a piece
 * choice, and a target that no legal move reaches.
 */
class BoardControllerRulesTest {
    private fun sq(file: File, rank: Rank) = SquareRegistry.getSquare(file, rank)

    @Test
    fun aPromotionWaitsForTheChosenPiece() {
        var reported: ChessBoardState? = null
        val position = parseFullFen("7k/P7/8/8/8/8/8/K7 w - - 0 1", false)
        val controller = BoardController(ChessBoardState(position), SideFilter.WHITE) { reported = it }

        controller.handleInput(BoardEvent.SquareTapped(sq(File.A, Rank.R7)))
        controller.handleInput(BoardEvent.SquareTapped(sq(File.A, Rank.R8)))
        assertNull(reported)
        // Four pending moves, one per promotion piece, and nothing is reported until the choice
        // arrives.
        assertEquals(4, controller.state.promotion!!.moves.size)

        controller.handleInput(BoardEvent.PromotionSelected(PieceType.KNIGHT))
        assertEquals(Piece.WHITE_KNIGHT, reported!!.displayedPosition.board.pieceAt(sq(File.A, Rank.R8)))
        // Choosing a knight plays the underpromotion on a8 and clears the pending promotion.
        assertNull(controller.state.promotion)
    }

    @Test
    fun anIllegalMovePlaysItsFeedbackAndLeavesThePosition() {
        var reported: ChessBoardState? = null
        var illegal = 0
        val position = parseFullFen("4r2k/8/8/8/8/8/3P4/4K3 w - - 0 1", false)
        val controller = BoardController(ChessBoardState(position), SideFilter.WHITE) { reported = it }
        // Only playIllegalMove is counted; every other callback does nothing.
        controller.setDisplaySettings(object : BoardCallbacks {
            override fun playIllegalMove() { illegal++ }
            override fun playCheck() = Unit
            override fun setAnimating(animating: Boolean) = Unit
            override fun setCoordinatesVisible(visible: Boolean) = Unit
            override fun setFlipped(flipped: Boolean) = Unit
            override fun setInteractive(interactive: Boolean) = Unit
        })

        // The king is in check from e8, so the pawn has no legal move.
        controller.handleInput(BoardEvent.SquareTapped(sq(File.D, Rank.R2)))
        // The pawn can still be selected even though its target set is empty.
        assertTrue(controller.state.selection!!.targets.isEmpty())
        controller.handleInput(BoardEvent.SquareTapped(sq(File.D, Rank.R3)))

        // d2-d3 does not block the e-file, so the tap gives exactly one illegal-move feedback,
        // reports no state and drops the selection.
        assertEquals(1, illegal)
        assertNull(reported)
        assertNull(controller.state.selection)
    }
}
