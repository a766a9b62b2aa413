/*
 * Models the review screen's three states (error, loading and review) behind one interface. Each
 * state exposes a ScreenMetadata giving the board, its orientation, the speech bubble, the coach
 * and the overboard feedback for each position. ReviewState derives that metadata once at
 * construction from the review, the current move index and the summary and best-move toggles, so
 * any change means building a new state. It also answers navigation questions, such as whether the
 * last move is reached and where the next key moment lies.
 */
package com.cydario.gamereview.review.model

import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.chessboard.toSquare
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.compengine.Classification
import com.dorvolio.entities.Color2
import com.dorvolio.entities.Score
import com.cydario.chessboard.feedback.OverboardFeedbackList
import com.cydario.gamereview.GameReviewGameType
import com.cydario.gamereview.createFeedback
import com.cydario.utils.coach.PieceType
import com.cydario.utils.user.UserType
import com.cydario.utils_ui.StringResource

sealed interface ReviewScreenState {

    val metadata: ScreenMetadata

    data class ErrorState(
        override val metadata: ScreenMetadata,
        val exception: Throwable,
    ) : ReviewScreenState

    data class LoadingState(override val metadata: ScreenMetadata, val progress: Float) : ReviewScreenState

    /**
     * Every lookup into review.moves uses currentMoveIndex directly, so it must be a valid index
     * of that list.
     */
    data class ReviewState(
        val data: GameReviewData,
        val review: GameReview,
        val summary: GameReviewSummaryMetadata,
        val currentMoveIndex: Int,
        val feedback: Map<Int, OverboardFeedbackList>,
        val movesWithClassifications: List<Pair<PositionAndMove<*>, Classification>>,
        val summaryDisplay: SummaryDisplay,
        val coach: PieceType,
        val isAutoAdvancing: Boolean,
        val isShowingBestMove: Boolean,
    ) : ReviewScreenState {

        /**
         * Evaluated once when the state is built, not on each read.
         */
        override val metadata = run {
            // Shadows the property with null unless the best move is shown, so every branch below
            // falls back to the played move.
            val currentMoveAnalysis = currentMoveAnalysis?.takeIf { isShowingBestMove }
            // Positions run one ahead of moves: move index 0 leads to position 1, and the feedback
            // map below uses the same key.
            val boardState = ChessBoardState(
                latestPosition = currentMoveAnalysis?.currentPosition ?: review.latestPosition,
                displayedPositionIndex = currentMoveIndex + 1,
            )
            val isBlack = data.player.color == Color2.BLACK

            // An open summary (Initial or Reopened) outranks both kinds of move feedback.
            val speechBubble = when {
                summaryDisplay !is SummaryDisplay.Hidden -> SpeechBubbleMetadata(summary.message)
                currentMoveAnalysis != null -> currentMoveAnalysis.toAlternativeFeedback()
                else -> review.moves[currentMoveIndex].toReviewFeedback()
            }

            // While the best move is shown, the board carries only that move's feedback (or none)
            val overboardFeedback = currentMoveAnalysis
                ?.let { analysis ->
                    val feedback = analysis.positionAndMove.moveCopy.toSquare()?.let { analysis.classification?.createFeedback(it) }
                    // Keyed to the position the board displays.
                    feedback?.let { mapOf(currentMoveIndex + 1 to OverboardFeedbackList(listOf(feedback))) }
                        ?: emptyMap()
                }
                ?: feedback

            ScreenMetadata(
                boardState = boardState,
                isBoardFlipped = isBlack,
                speechBubble = speechBubble,
                coach = coach,
                feedback = overboardFeedback,
            )
        }

        val currentMoveAnalysis: BestAlternativeMove?
            get() = review.moves[currentMoveIndex].bestAlternativeMove

        /**
         * Uses the alternative's score only while the best move is shown and that score is
         * non-null; otherwise uses the played move's score.
         */
        val bestMove: Score
            get() {
                val currentMoveAnalysis = currentMoveAnalysis
                return currentMoveAnalysis
                    ?.takeIf { isShowingBestMove }
                    ?.let { currentMoveAnalysis ->
                        currentMoveAnalysis.score
                            ?: review.moves[currentMoveIndex].score
                    } ?: review.moves[currentMoveIndex].score
            }

        /**
         * Slow games lead to a slow challenge, and bot games close the screen. Live games close
         * for non-kid players and offer kids a new live game.
         */
        val postReviewAction = when (data.gameType) {
            is GameReviewGameType.Slow -> PostReviewAction.SlowChallenge
            is GameReviewGameType.Live -> if (data.playerUserType != UserType.KID) {
                PostReviewAction.Close
            } else {
                PostReviewAction.NewLiveGame
            }

            is GameReviewGameType.Bot -> PostReviewAction.Close
        }

        fun isLastMove() = currentMoveIndex >= review.moves.lastIndex

        /**
         * Searches only after the current move. For example, with five moves, current index 1 and
         * only move 3 marked as a key moment, it returns 3. With no key moment ahead it returns 4,
         * and at index 4 it returns null.
         */
        fun findNextClassifiedMoveIndex(): Int? {
            if (isLastMove()) return null

            val lastIndex = review.moves.lastIndex
            return ((currentMoveIndex + 1)..lastIndex)
                .firstOrNull { review.moves[it].isKeyMoment }
                ?: lastIndex
        }
    }

    data class ScreenMetadata(
        val boardState: ChessBoardState,
        val isBoardFlipped: Boolean,
        val speechBubble: SpeechBubbleMetadata,
        val coach: PieceType,
        val feedback: Map<Int, OverboardFeedbackList>,
    )

    sealed interface SummaryDisplay {
        data object Initial : SummaryDisplay
        data object Hidden : SummaryDisplay
        data object Reopened : SummaryDisplay
    }

    data class SpeechBubbleMetadata(
        val classification: Classification?,
        val title: StringResource,
        val message: StringResource,
    ) {
        /**
         * Used for the summary bubble, with no classification and the given resource as the
         * message.
         */
        constructor(resource: StringResource) : this(
            classification = null,
            title = StringResource.ofText(""),
            message = resource,
        )

        companion object
    }
}
