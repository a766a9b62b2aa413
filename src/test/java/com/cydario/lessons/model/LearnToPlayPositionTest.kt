package com.cydario.lessons.model

import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.SquareRegistry
import com.dorvolio.entities.Color2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class LearnToPlayPositionTest {
    private val a1 = SquareRegistry.getSquare(File.A, Rank.R1)
    private val b2 = SquareRegistry.getSquare(File.B, Rank.R2)
    private val a2 = SquareRegistry.getSquare(File.A, Rank.R2)

    private fun starLesson() = LearnToPlayPosition(
        goal = BoardEvent.Star(b2),
        boardState = CapturePieceBoardState(PieceType.KING, a1, SquareHighlight.StarHighlight(b2)),
        history = listOf(),
    )

    @Test
    fun kingReachingTheStarMeetsTheStarGoal() {
        val start = starLesson()
        // A corner king has three moves, and the goal is not met yet.
        assertEquals(3, start.getMovesBetween(a1, null).count())
        assertNull(start.result)

        val next = start.applyMove(RawMoveMove(a1, b2), Color2.WHITE).position
        assertEquals(LearnToPlayResult.STAR_CAPTURED, next.result)
        assertTrue(LearnToPlayFunctionZero()(next))
        assertEquals(1, next.history.size)
    }

    @Test
    fun aMoveBesideTheStarKeepsTheLessonGoing() {
        val next = starLesson().applyMove(RawMoveMove(a1, a2), Color2.WHITE).position
        assertNull(next.result)
        assertFalse(LearnToPlayFunctionZero()(next))
        assertEquals(SquareHighlight.StarHighlight(b2), next.boardState.target)
    }
}
