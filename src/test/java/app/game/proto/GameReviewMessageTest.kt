/*
 * Builds one GameReview with a value in each nested message, including an explain line nested
 * inside a played move, then encodes it two ways and checks the bytes, the computed size and the
 * decoded message against one another.
 */
package app.game.proto

import app.chess.model.Color2
import app.chess.model.GameResult2
import app.chess.model.GameResult
import app.chess.model.Move
import app.chess.model.PromotionPieceType
import app.chess.model.ResultType
import app.chess.model.Square
import com.squareup.wire.ProtoWriter
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The game review is cached as GameReview bytes (GameReviewService): what is written must read back
 * equal, and the forward writer, the reverse writer and encodedSize must agree field for field.
 */
class GameReviewMessageTest {
    /**
     * Wraps a chess move as a reviewed move classified best, with the other arguments null or
     * empty, so the move and its classification carry the content.
     */
    private fun reviewed(move: Move) = app.game.proto.Move(
        move, MoveClassification.MOVE_CLASSIFICATION_BEST, null, null, emptyList(), null, okio.ByteString.EMPTY,
    )

    @Test
    fun reviewRoundTripsThroughBothWriters() {
        val e4 = Move(from = Square.SQUARE_E2, to = Square.SQUARE_E4, timeTakenMs = 1500, remainingClockMs = 598500)
        // The explain line's move uses the last PromotionPieceType entry, so the enum field holds
        // a value other than its first.
        val review = GameReview(
            highlights = Highlights("Solid game", Accuracy(white = 91.5f, black = 78f), null, null, null, CoachEmotion.COACH_EMOTION_UNSPECIFIED, okio.ByteString.EMPTY),
            review = Review(
                gameSummary = "White won on time",
                startingFen = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1",
                playedMoves = listOf(
                    PlayedMove(isKeyMoment = true, playedMove = reviewed(e4), movedColor = Color2.COLOR_WHITE,
                        explainLine = listOf(PlayedMove(playedMove = reviewed(Move(from = Square.SQUARE_A1, to = Square.SQUARE_A1, promotionPieceType = PromotionPieceType.entries.last()))))),
                ),
            ),
            result = GameResult(result = GameResult2.RESULT_WHITE_WIN, result_type = ResultType.RESULT_TYPE_CHECKMATE),
            metadata = Metadata(annotated_pgn = "1. e4 1-0"),
            opening = Opening(openingName = "King's Pawn", ecoCode = "B00"),
        )
        val reverse = review.encodeByteString()
        val forward = Buffer().also { GameReview.ADAPTER.encode(ProtoWriter(it), review) }.readByteString()
        // The reverse writer fills its buffer back to front, so equal bytes show that both paths
        // give the same field order and length prefixes.
        assertEquals(reverse, forward)
        // A parent message's length prefix is taken from encodedSize, so it must match the bytes
        // actually written.
        assertEquals(reverse.size, GameReview.ADAPTER.encodedSize(review))
        // Equality covers every field, nested lists included.
        assertEquals(review, GameReview.ADAPTER.decode(reverse))
    }
}
