/*
 * Checks the square markers that createResultFeedback derives from a position and two game
 * results. The first result is placed on white's king square and the second on black's.
 */
package com.cydario.chessboard.feedback

import com.cydario.utils.chess.GameResult
import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.SquareRegistry
import com.dorvolio.chessboard.variants.standard.parseFullFen
import com.dorvolio.chessboard.variants.standard.startPosition
import org.junit.Assert.assertEquals
import org.junit.Test

class ResultFeedbackTest {
    private val e1 = SquareRegistry.getSquare(File.E, Rank.R1)
    private val e8 = SquareRegistry.getSquare(File.E, Rank.R8)

    @Test
    fun theGameEndMarksBothKings() {
        val feedback = startPosition.createResultFeedback(GameResult.WON, GameResult.RESIGNED).list
        assertEquals(listOf(WinnerSquareFeedback(e1), ResignSquareFeedback(e8)), feedback)

        val mate = startPosition.createResultFeedback(GameResult.CHECKMATED, GameResult.WON).list
        // White's marker comes first in the list, then black's.
        assertEquals(listOf(CheckmateSquareFeedback(e1, true), WinnerSquareFeedback(e8)), mate)
    }

    @Test
    fun anAbortedGameOrAMissingKingMarksLess() {
        // An aborted result for white yields no marker, while black's stalemate still yields a
        // draw marker on e8.
        assertEquals(listOf(DrawSquareFeedback(e8)), startPosition.createResultFeedback(GameResult.ABORTED, GameResult.STALEMATE).list)
        val noBlackKing = parseFullFen("8/8/8/8/8/8/8/4K3 w - - 0 1", false)
        // Without a black king the whole list is empty, white's win included.
        assertEquals(OverboardFeedbackList.empty(), noBlackKing.createResultFeedback(GameResult.WON, GameResult.TIMEOUT))
    }
}
