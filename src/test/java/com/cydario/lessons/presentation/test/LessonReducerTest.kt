/*
 * Drives LessonReducer through chains of events, feeding the first item of each pair that reduce
 * returns into the next call. The helpers build one topic of two positions and the lesson details
 * around it. They fill every constructor argument that the tests do not vary with empty strings,
 * nulls or fixed values. One test plays the second accepted move of the first position and follows
 * Continue to the second position. The other checks that turning the sound off survives a failed
 * load, Retry and the reload.
 */
package com.cydario.lessons.presentation.test

import com.cydario.api.lesson.LessonCompletionDetailsItem
import com.cydario.api.lesson.LessonCompletionStatus
import com.cydario.api.lesson.LessonDetailsItem
import com.cydario.api.lesson.LessonInfoItem
import com.cydario.api.lesson.LessonMoveItem
import com.cydario.api.lesson.LessonMoveRecordItem
import com.cydario.api.lesson.LessonMoveResult
import com.cydario.api.lesson.LessonMoveType
import com.cydario.api.lesson.LessonPositionItem
import com.cydario.api.lesson.LessonTopicItem
import com.cydario.api.lesson.VideoMediaItem
import com.cydario.lessons.presentation.test.LessonsTestViewModel.Event
import com.cydario.lessons.presentation.test.LessonsTestViewModel.State
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.user.LevelItem
import com.cydario.utils.user.LevelPiece
import com.dorvolio.chessboard.compengine.parseMove
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.parseFullFen
import com.dorvolio.entities.Color2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

/** The lesson test's rules for a played move, on a topic of two positions (as the stand-in's rook lesson holds them). */
class LessonReducerTest {
    /** The reducer reads the profile only on a finished lesson, which these steps do not reach. */
    private val reducer = LessonReducer(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserProfile::class.java)) { _, _, _ -> null } as UserProfile)

    /**
     * Only the move string and its result differ between moves; every other argument is empty or
     * null.
     */
    private fun move(move: String, type: LessonMoveResult) = LessonMoveItem(move, "", "", null, null, type, "", null, null)

    /**
     * Every position shares the same fixed fields, so positions differ only in id, FEN and
     * accepted moves.
     */
    private fun position(id: String, fen: String, vararg moves: LessonMoveItem) =
        LessonPositionItem(id, LessonMoveType.STANDARD_MOVE, 1, fen, "", null, 1, "Wrong", null, null, null, null, moves.toList())

    /**
     * Only the next position index varies. The first test passes 1, which the reducer resolves to
     * "p-2", the second entry of the topic's list.
     */
    private fun completion(nextPositionIndex: Int?) = LessonCompletionDetailsItem(null, nextPositionIndex, true, LessonCompletionStatus.IN_PROGRESS, 0, 0)

    /**
     * Kept as a field because the first test compares the board it reaches against this FEN.
     */
    private val secondFen = "4k3/8/8/8/r7/8/8/R3K3 w - - 0 1"
    /**
     * On "p-1", a1a7 is the DEFAULT answer and a1a8 the ALTERNATE one; "p-2" accepts only a1a4.
     */
    private val topic = LessonTopicItem("t-1", "rook-moves", 1, "Straight lines", listOf(
        position("p-1", "4k3/8/8/8/8/8/8/R3K3 w - - 0 1", move("a1a7", LessonMoveResult.DEFAULT), move("a1a8", LessonMoveResult.ALTERNATE)),
        position("p-2", secondFen, move("a1a4", LessonMoveResult.DEFAULT)),
    ))
    private val details = LessonDetailsItem(
        LessonInfoItem("rook-moves", LevelItem(1, LevelPiece.PAWN, 1, 0), "v-rook", VideoMediaItem(listOf(), ""), "How the rook moves", "", 2),
        true, true, false, completion(null),
    )

    /** The other right move, once the server has recorded it, shows Continue (no Retry), and Continue goes on to the next position. */
    @Test
    fun anotherRightMoveGoesOnAsTheMainMoveDoes() {
        // LoadingTopic plus TopicLoaded starts the topic at its first position.
        var state = reducer.reduce(State.LoadingTopic(LessonsTestViewModel.ScreenMetadata(details)), Event.TopicLoaded(topic)).first
        // The cast gives access to parseMove and applyMove. The position after the load is the
        // first FEN.
        val start = state.metadata.state.latestPosition as StandardPosition
        // The move is legal on this board, so parseMove returns non-null and the !! holds.
        val played = start.applyMove(start.parseMove("a1a8", false)!!, Color2.WHITE).position
        // The reducer matches the settled board against the position's accepted moves.
        state = reducer.reduce(state, Event.OnBoardSettled(ChessBoardState(played))).first
        // a1a8 matches the ALTERNATE entry, not the DEFAULT one.
        assertEquals(LessonMoveResult.ALTERNATE, (state as State.TopicState.MoveCommentary).move.moveType)
        // Recording reports next index 1, which gives Continue a position to go to.
        state = reducer.reduce(state, Event.MoveRecorded(LessonMoveRecordItem(completion(1)), null)).first
        assertTrue(state.metadata.continueButtonVisible)
        assertFalse(state.metadata.retryButtonVisible)
        // Continue leaves the commentary and waits for the user's move on the next position.
        state = reducer.reduce(state, Event.OnContinueClick).first
        assertTrue(state is State.TopicState.UserMove)
        // Only the boards are compared, so side to move and move counters do not affect the
        // result.
        assertEquals(parseFullFen(secondFen, false).board, state.metadata.state.latestPosition.board)
    }

    /** Sound off when the test opens; the topic's load fails, Retry reloads the lesson: the next topic loads with the sound still off. */
    @Test
    fun soundOffStaysOffAfterARetriedLoad() {
        val next = details.copy(completion = LessonCompletionDetailsItem("t-1", null, true, LessonCompletionStatus.IN_PROGRESS, 0, 0))
        // The second argument is the sound setting the lesson opens with.
        var state = reducer.reduce(State.Idle, Event.OnCreate(next, false)).first
        // Any exception serves as the failed topic load here.
        state = reducer.reduce(state, Event.OnError(java.io.IOException())).first
        state = reducer.reduce(state, Event.OnRetryClick).first
        state = reducer.reduce(state, Event.LessonReloaded(next)).first
        // One assertion checks both the state's kind and the flag, because the smart cast needs
        // the first check to pass.
        assertTrue(state is State.LoadingTopic && state.metadata.audioDisabledManually)
    }
}
