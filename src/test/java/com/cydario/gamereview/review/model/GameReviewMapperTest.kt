/*
 * Checks the mapping from the game review protobuf to the app's GameReview model. wire builds a
 * review from the standard start position and round-trips it through the Wire adapter, and the
 * tests then call toGameReview or countByClassification on the result. The traced cases: two moves
 * mapped in order with a best alternative and adjusted classifications, an illegal move raising
 * IllegalStateException, and classification counts split by the side that moved.
 */
package com.cydario.gamereview.review.model

import app.chess.model.Square
import app.game.proto.MoveClassification
import app.game.proto.PlayedMove
import app.game.proto.Review
import app.game.proto.Sentence
import app.game.proto.SentenceFragment
import com.dorvolio.chessboard.compengine.historyToNotation
import com.dorvolio.compengine.Classification
import com.dorvolio.entities.Color2
import com.dorvolio.entities.Score
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import app.chess.model.Move as ChessMove
import app.chess.model.Score as IdlScore
import app.engine.proto.Score as EngineScore
import app.game.proto.GameReview as GameReviewProto
import app.game.proto.Move as ReviewMove

class GameReviewMapperTest {

    /**
     * Standard starting position; the played moves are parsed one after another from it.
     */
    private val startFen = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1"

    /**
     * Builds one review move from its squares, its classification, a white-relative centipawn
     * score and the coach's sentence fragments; the other fields are empty.
     */
    private fun reviewMove(from: Square, to: Square, classification: MoveClassification, cp: Int = 0, speech: List<String> = emptyList()) =
        ReviewMove(
            ChessMove(from = from, to = to),
            classification,
            EngineScore(score = IdlScore(score_centipawns_white = cp)),
            Sentence(speech.map { SentenceFragment(it, null, ByteString.EMPTY) }, "", ByteString.EMPTY),
            emptyList(),
            null,
            ByteString.EMPTY,
        )

    private fun wire(vararg moves: PlayedMove): GameReviewProto {
        val proto = GameReviewProto(review = Review(startingFen = startFen, playedMoves = moves.toList()))
        // The review reaches the mapper as the server's bytes, decoded.
        return GameReviewProto.ADAPTER.decode(GameReviewProto.ADAPTER.encode(proto))
    }

    @Test
    fun `a decoded review maps to analysed moves with their alternatives`() {
        // The first move is a key moment with a best alternative; the second has neither, so it
        // exercises the defaults.
        val review = wire(
            PlayedMove(
                isKeyMoment = true,
                playedMove = reviewMove(Square.SQUARE_E2, Square.SQUARE_E4, MoveClassification.MOVE_CLASSIFICATION_GOOD, 30, listOf("Nice.  ", " Go")),
                bestAlternativeMove = reviewMove(Square.SQUARE_D2, Square.SQUARE_D4, MoveClassification.MOVE_CLASSIFICATION_BEST),
                movedColor = app.chess.model.Color2.COLOR_WHITE,
            ),
            PlayedMove(
                playedMove = reviewMove(Square.SQUARE_E7, Square.SQUARE_E5, MoveClassification.MOVE_CLASSIFICATION_FORCED),
                movedColor = app.chess.model.Color2.COLOR_BLACK,
            ),
        ).toGameReview()

        assertEquals(2, review.moves.size)
        val first = review.moves[0]
        // historyToNotation writes the move as from and to squares, e2e4.
        assertEquals("e2e4", first.positionAndMove.historyToNotation())
        // A played GOOD move is shown as EXCELLENT; FORCED drops the classification.
        assertEquals(Classification.EXCELLENT, first.classification)
        assertTrue(first.isKeyMoment)
        assertEquals(Score.Centipawns(30), first.score)
        // The fragments "Nice.  " and " Go" come out as "Nice. Go", with the spaces around the
        // join reduced to one.
        assertEquals("Nice. Go", first.coachComment)
        // The alternative is parsed from the same position as the played move, so d2d4 is legal
        // for white here.
        val alternative = first.bestAlternativeMove!!
        assertEquals("d2d4", alternative.positionAndMove.historyToNotation())
        assertEquals(Classification.BEST, alternative.classification)

        val second = review.moves[1]
        assertEquals("e7e5", second.positionAndMove.historyToNotation())
        assertNull(second.classification)
        assertFalse(second.isKeyMoment)
        // A PlayedMove with no bestAlternativeMove maps to null.
        assertNull(second.bestAlternativeMove)
        // Each move is parsed against the position the previous one left.
        assertEquals(Color2.BLACK, second.positionAndMove.positionCopy.player)
        // latestPosition holds both moves in its history, so it is the position after e7e5.
        assertEquals(2, review.latestPosition.history.size)
    }

    @Test(expected = IllegalStateException::class)
    fun `an illegal played move fails the whole review`() {
        // e2e5 is not a legal first move, so parsing throws and no partial review is returned.
        wire(
            PlayedMove(playedMove = reviewMove(Square.SQUARE_E2, Square.SQUARE_E5, MoveClassification.MOVE_CLASSIFICATION_BEST)),
        ).toGameReview()
    }

    @Test
    fun `only the given side's moves are counted, a lone good move as excellent`() {
        val proto = wire(
            PlayedMove(
                playedMove = reviewMove(Square.SQUARE_E2, Square.SQUARE_E4, MoveClassification.MOVE_CLASSIFICATION_GOOD),
                movedColor = app.chess.model.Color2.COLOR_WHITE,
            ),
            PlayedMove(
                playedMove = reviewMove(Square.SQUARE_E7, Square.SQUARE_E5, MoveClassification.MOVE_CLASSIFICATION_BLUNDER),
                movedColor = app.chess.model.Color2.COLOR_BLACK,
            ),
        )
        // filterValues drops the zero counts so only the classifications that occurred remain;
        // white's GOOD counts as EXCELLENT, and black's BLUNDER stays BLUNDER.
        assertEquals(mapOf(Classification.EXCELLENT to 1), proto.countByClassification(Color2.WHITE).filterValues { it > 0 })
        assertEquals(mapOf(Classification.BLUNDER to 1), proto.countByClassification(Color2.BLACK).filterValues { it > 0 })
    }
}
