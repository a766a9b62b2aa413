/*
 * Builds history entries for a short game and checks how MoveHistoryAdapter binds them into rows.
 * Move numbers appear only on white's moves, piece moves use figurine notation, and only the
 * selected row has a background. A row click reaches the callback. play() replays the moves from
 * the start position, pairing each move with the position before it and then advancing.
 */
package com.cydario.chessboard.player

import android.view.View
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.SquareRegistry
import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.startPosition
import com.dorvolio.chessboard.vm.history.HistoryEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MoveHistoryAdapterTest {
    private fun sq(file: File, rank: Rank) = SquareRegistry.getSquare(file, rank)

    /** The history entries of the moves played from the start, oldest first. */
    private fun play(vararg moves: RawMoveMove): List<HistoryEntry<StandardPosition>> {
        var position = startPosition
        return moves.map { move ->
            HistoryEntry(PositionAndMove(move, position, false)).also {
                // Each entry is built on the position before its move; also then advances
                // position, so the next entry sees the result. The cast is needed because
                // applyMoveAsCurrentPlayer returns a generic position.
                position = GenericVariant.Defaults.applyMoveAsCurrentPlayer(move, position).position as StandardPosition
            }
        }
    }

    @Test
    fun theMoveListShowsNumberedFigurineMovesAndTheSelectedOne() {
        val context = RuntimeEnvironment.getApplication()
        var clicked: Any? = null
        val adapter = MoveHistoryAdapter(context) { clicked = it }
        adapter.moves = play(
            RawMoveMove(sq(File.E, Rank.R2), sq(File.E, Rank.R4)),
            RawMoveMove(sq(File.E, Rank.R7), sq(File.E, Rank.R5)),
            RawMoveMove(sq(File.G, Rank.R1), sq(File.F, Rank.R3)),
        )
        // Index 2 is the third move, g1-f3.
        adapter.selectedIndex = 2
        assertEquals(3, adapter.itemCount)

        val parent = FrameLayout(context)
        // Each row gets a fresh holder, created with view type 0 and bound to its own index, so
        // the three bindings do not share views.
        val rows = (0 until 3).map { index ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, index) }.binding
        }
        assertEquals("1.", rows[0].turnNumber.text.toString())
        assertEquals("e4", rows[0].moveNotation.text.toString())
        // Black's reply shows no number; the next white move shows 2.
        assertEquals(View.GONE, rows[1].turnNumber.visibility)
        assertEquals("e5", rows[1].moveNotation.text.toString())
        assertEquals("2.", rows[2].turnNumber.text.toString())
        // Piece moves carry a figurine before the target square, while pawn moves show the square
        // alone.
        assertEquals("♞f3", rows[2].moveNotation.text.toString())
        // Unselected rows have no background drawable; the selected row at index 2 has one.
        assertNull(rows[0].background.background)
        assertNotNull(rows[2].background.background)

        rows[2].root.performClick()
        // Only that the callback received something is checked, not its value.
        assertNotNull(clicked)
    }
}
