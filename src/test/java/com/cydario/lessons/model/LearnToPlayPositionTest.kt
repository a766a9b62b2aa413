/*
 * Exercises LearnToPlayPosition on a single king with a star goal. It covers legal moves from a
 * corner, the position applyMove returns with its result, history and capture flag, and
 * LearnToPlayFunctionZero, which is true once the star is captured and false before. The third
 * test feeds two OnBoardSettled events to the LearnToPlayViewModel reduce function. The first move
 * leaves the star unreached, so reduce takes the new board with no actions. The second lands on
 * the star, so the position number advances and PlayStarCapture comes first. No Android runtime is
 * used, and squares come from SquareRegistry.
 */
package com.cydario.lessons.model

import com.cydario.avatar.model.BoardsAndPiecesManager
import com.cydario.lessons.presentation.learntoplay.LearnToPlayViewModel.Action
import com.cydario.lessons.presentation.learntoplay.LearnToPlayViewModel.Event
import com.cydario.lessons.presentation.learntoplay.LearnToPlayViewModel.PopupState
import com.cydario.lessons.presentation.learntoplay.LearnToPlayViewModel.ScreenMode
import com.cydario.lessons.presentation.learntoplay.LearnToPlayViewModel.State
import com.cydario.lessons.presentation.learntoplay.reduce
import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.v2.ChessBoardState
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
    /**
     * Shared squares: the king starts on a1, the star sits on b2, and a2 is a neighbour with no
     * star.
     */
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

        // A diagonal step onto the star sets STAR_CAPTURED and leaves one history entry.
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
        // After a miss, the star highlight carries over to the new board unchanged.
        assertEquals(SquareHighlight.StarHighlight(b2), next.boardState.target)
    }

    /**
     * The reducer takes each board that goes on from the one it holds: a star two king steps away is reached
     * by two moves from one position (the history oldest first, as the reducer and the board read it).
     */
    @Test
    fun theReducerTakesEachMoveOfAPosition() {
        val c3 = SquareRegistry.getSquare(File.C, Rank.R3)
        // The star is on c3, two diagonal king steps from a1, so reaching it takes two moves from
        // this one position.
        val start = LearnToPlayPosition(BoardEvent.Star(c3), CapturePieceBoardState(PieceType.KING, a1, SquareHighlight.StarHighlight(c3)), listOf())
        val config = LearnToPlayLevelConfig(LessonLevel.KING, 5, 0, 0, 0, BoardsAndPiecesManager.defaultPiecesTheme.pieces.first(), LearnToPlayFunctionZero())
        // The level starts at position number 0 with its board showing start and enabled.
        val level = State.Level(LessonLevel.KING, ScreenMode.Lessons, PopupState.None, config, 0, start, ChessBoardState(start), true)
        val first = start.applyMove(RawMoveMove(a1, b2), Color2.WHITE).position
        // a1-b2 leaves c3 unreached, so the reducer stores the new board and returns no actions.
        val (afterFirst, firstActions) = reduce(level, Event.OnBoardSettled(ChessBoardState(first)))
        assertEquals(ChessBoardState(first), (afterFirst as State.Level).boardState)
        assertEquals(emptyList<Action>(), firstActions)
        val second = first.applyMove(RawMoveMove(b2, c3), Color2.WHITE).position
        // After two moves the history holds start, then first, oldest first.
        assertEquals(listOf(start, first), second.history.map { it.positionCopy })
        val (afterSecond, actions) = reduce(afterFirst, Event.OnBoardSettled(ChessBoardState(second)))
        // Reaching c3 advances the level from position 0 to 1.
        assertEquals(1, (afterSecond as State.Level).positionNumber)
        assertEquals(Action.PlayStarCapture, actions.first())
    }

    @Test
    fun aStepOntoAnEmptySquareIsNoCapture() {
        // A step onto an empty square reports no capture.
        assertFalse(starLesson().applyMove(RawMoveMove(a1, a2), Color2.WHITE).capture)
    }
}
