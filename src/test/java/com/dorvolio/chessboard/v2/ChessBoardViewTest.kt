/*
 * Drives ChessBoardView under Robolectric. Each test hands it a position with setPosition,
 * measures and lays it out, and runs the main looper so animations finish. It then finds the
 * PieceView children of the board's single PiecesView by the square written at the end of their
 * usage text. Squares are 100 px, so a piece's translation is its column or row index times 100.
 */
package com.dorvolio.chessboard.v2

import android.app.Application
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.RawMoveEnPassant
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.parseSquare
import com.dorvolio.chessboard.variants.standard.startPosition
import com.dorvolio.chessboard.view.viewlayers.DragSquareHighlight
import com.dorvolio.chessboard.view.viewlayers.ViewLayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChessBoardViewTest {

    private val board = ChessBoardView(RuntimeEnvironment.getApplication())

    /**
     * single() fails the test if the board holds no PiecesView or more than one.
     */
    private val piecesView get() = (0 until board.childCount).map(board::getChildAt).filterIsInstance<PiecesView>().single()

    /**
     * Only visible views count, and single() demands exactly one match, so an empty square or two
     * visible pieces on one square fails the lookup.
     */
    private fun pieceAt(square: String): PieceView = (0 until piecesView.childCount).map(piecesView::getChildAt)
        .filterIsInstance<PieceView>()
        .single { it.visibility == View.VISIBLE && it.usage.endsWith("@ $square") }

    private fun layOut() {
        // A tall space: the board takes the width and stays square.
        board.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        board.layout(0, 0, board.measuredWidth, board.measuredHeight)
    }

    @Test
    fun `lays out a position, flips it and animates a move`() {
        board.setPosition(startPosition)
        layOut()
        assertEquals(800, board.measuredHeight)
        assertEquals(100f, board.squareSize)
        val visiblePieces = (0 until piecesView.childCount).map(piecesView::getChildAt)
            .filter { it is PieceView && it.visibility == View.VISIBLE }
        assertEquals(32, visiblePieces.size)
        // The theme's piece images reach the pieces.
        assertNotNull(pieceAt("e1").pieceDrawable)
        // White at the bottom: e1 is the fifth column of the last row.
        assertEquals(400f, pieceAt("e1").translationX)
        assertEquals(700f, pieceAt("e1").translationY)

        board.isBoardFlipped = true
        layOut()
        // Flipped, columns and rows run the other way: e1 becomes column 7 − 4 = 3 and row 0, so
        // 300 and 0.
        assertEquals(300f, pieceAt("e1").translationX)
        assertEquals(0f, pieceAt("e1").translationY)

        board.isBoardFlipped = false
        layOut()
        val pawn = pieceAt("e2")
        board.setPosition(startPosition.applyMove(RawMoveMove(parseSquare("e2"), parseSquare("e4")), startPosition.player).position)
        // Lets the move animation run for one second of looper time before positions are read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        // The same view slid to e4.
        assertEquals(pawn, pieceAt("e4"))
        // e4 is column 4 and row 8 − 4 = 4, hence 400 and 400; the delta allows for float rounding
        // at the end of the animation.
        assertEquals(400f, pawn.translationX, 0.5f)
        assertEquals(400f, pawn.translationY, 0.5f)
    }

    @Test
    fun `steps back from an en passant capture and puts the taken pawn back`() {
        var beforeCapture = startPosition
        // These four moves leave black's pawn on d5 beside white's on e5 just after its double
        // step, so e5 to d6 is an en passant capture.
        for ((from, to) in listOf("e2" to "e4", "a7" to "a6", "e4" to "e5", "d7" to "d5")) {
            beforeCapture = beforeCapture.applyMove(RawMoveMove(parseSquare(from), parseSquare(to)), beforeCapture.player).position
        }
        val afterCapture = beforeCapture.applyMove(RawMoveEnPassant(parseSquare("e5"), parseSquare("d6")), beforeCapture.player).position
        board.setPosition(afterCapture)
        layOut()
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        val capturer = pieceAt("d6")

        // One step back: the capturing pawn returns to e5 and the taken pawn stands on d5 again.
        board.setPosition(beforeCapture)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(capturer, pieceAt("e5"))
        val takenPawn = pieceAt("d5")
        assertEquals("${Piece.BLACK_PAWN} @ d5", takenPawn.usage)
        // d5 is column 3 and row 8 − 5 = 3, so 300 and 300.
        assertEquals(300f, takenPawn.translationX)
        assertEquals(300f, takenPawn.translationY)
    }

    @Test
    fun `measures the drag square highlight to its layer's size`() {
        // A layer that gives its sizes; the highlight reads nothing else when it is measured.
        val layer = java.lang.reflect.Proxy.newProxyInstance(ViewLayer::class.java.classLoader, arrayOf(ViewLayer::class.java)) { _, method, _ ->
            when (method.name) {
                "getCoordinatesOffset" -> 780
                "getBoardSize" -> 800
                else -> throw UnsupportedOperationException(method.name)
            }
        } as ViewLayer
        val highlight = DragSquareHighlight(RuntimeEnvironment.getApplication())
        highlight.parent = layer
        highlight.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        // The exact 1000 × 1000 spec is not taken: the width comes from getCoordinatesOffset (780)
        // and the height from getBoardSize (800).
        assertEquals(780, highlight.measuredWidth)
        assertEquals(800, highlight.measuredHeight)
    }
}
