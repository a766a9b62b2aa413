/*
 * Runs the game review screen as an event-driven state machine. The request and origin come from
 * saved state, and onCreated turns the review service's stream and coach changes into events for
 * handleEvent. State starts as LoadingState and moves to ReviewState or ErrorState when a load
 * result arrives; retry puts an ErrorState back into LoadingState and asks the service again.
 * Moving between moves updates the current index and may then launch a coach emote side effect,
 * held in pendingJob so that the next navigation, best or next click cancels it.
 */
package com.cydario.gamereview.review.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.compengine.Classification
import com.dorvolio.entities.Color2
import com.cydario.R
import com.cydario.analytics.event.gamereview.GameReviewStartEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.avatar.presentation.composables.AvatarMood
import com.cydario.gamereview.GameReviewOrigin
import com.cydario.gamereview.GameReviewRequest
import com.cydario.gamereview.filterNonNeutral
import com.cydario.gamereview.getRank
import com.cydario.gamereview.toAnalyticsType
import com.cydario.gamereview.review.GameReviewService
import com.cydario.gamereview.review.LoadState
import com.cydario.gamereview.review.model.GameReviewClassificationSummary
import com.cydario.gamereview.review.model.GameReviewData
import com.cydario.gamereview.review.model.GameReviewSummaryMetadata
import com.cydario.gamereview.review.model.ReviewEvent
import com.cydario.gamereview.review.model.ReviewScreenState
import com.cydario.gamereview.review.model.countByClassification
import com.cydario.gamereview.review.model.toFeedbackMap
import com.cydario.gamereview.review.model.toGameReview
import com.cydario.live.challenge.ChallengeStore
import com.cydario.live.model.ChallengeType
import com.cydario.navigation.AppNavigator
import com.cydario.utils.coach.PieceType
import com.cydario.utils.coach.PieceTypeState
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.rethrowIfCancellation
import com.cydario.utils_ui.StringResource
import com.cydario.utils_ui.mvi.CKViewModel
import app.chess.model.GameResult2
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.game.proto.GameReview as GameReviewProto
import com.cydario.gamereview.review.model.GameReviewAction

/**
 *  ViewModel for the chess game review screen.
 */
@Suppress("LongParameterList")
class GameReviewViewModel(
    internal val gameReviewService: GameReviewService,
    private val lccChallengeStore: ChallengeStore,
    private val appRouter: AppNavigator,
    private val userDataStorage: UserProfile,
    private val coachStorage: PieceTypeState,
    private val amplitudeTracker: AmplitudeTracker,
    savedStateHandle: SavedStateHandle,
) : CKViewModel<ReviewEvent, ReviewScreenState, GameReviewAction>(
    initialState = InitialStateFactory.create(
        gameReview = (
            savedStateHandle.get<GameReviewSavedStateData>("game_review_request")
                ?: error("game_review_request missing from arguments")
            ).toGameReviewRequest(),
        coach = coachStorage.pieceType,
    ),
) {
    /**
     * Holds only the most recently launched emote intent from onMoveIndexChanged; cancelPendingJob
     * cancels and clears it, and a new emote overwrites it.
     */
    internal var pendingJob: Job? = null

    /**
     * Reads the same saved-state entry that the initial state was built from; it supplies the
     * players, the player's color and the game type used throughout.
     */
    internal val gameReview: GameReviewRequest = (
        savedStateHandle.get<GameReviewSavedStateData>("game_review_request")
            ?: error("game_review_request missing from arguments")
        ).toGameReviewRequest()

    /**
     * A missing key fails through error, and a stored string that is not a GameReviewOrigin name
     * makes valueOf throw; only PostGame is tested, in finishReview.
     */
    private val reviewOrigin: GameReviewOrigin = GameReviewOrigin.valueOf(
        savedStateHandle.get<String>("game_review_origin")
            ?: error("game_review_origin missing from arguments"),
    )

    /**
     * Tracks the start event, then launches both flows in viewModelScope, so they stop with the
     * ViewModel; each emission is dispatched as an event rather than reduced here, which keeps
     * every state change inside handleEvent.
     */
    override fun onCreated() {
        amplitudeTracker.trackEvent(
            GameReviewStartEvent(
                gameType = gameReview.gameType.toAnalyticsType(),
            ),
        )
        gameReviewService.observeReview(gameReview)
            .onEach {
                dispatchEvent(ReviewEvent.OnReviewStateReceived(it))
            }
            .launchIn(viewModelScope)
        // Coach changes can arrive in any of the three states, so OnCoachChanged handles each of
        // them.
        coachStorage.pieceTypeFlow
            .onEach {
                dispatchEvent(ReviewEvent.OnCoachChanged(it))
            }
            .launchIn(viewModelScope)
    }

    /**
     * Most branches reduce only when the current state is the expected variant and otherwise
     * return it unchanged; the move branches return Unit from onMoveIndexChanged, hence the Any
     * result.
     */
    override fun handleEvent(event: ReviewEvent): Any =
        when (event) {
            ReviewEvent.OnBackPressed -> intent {
                appRouter.popBackStack()
            }

            is ReviewEvent.OnCoachChanged -> intent {
                reduce {
                    // The coach lives in metadata for loading and error states but directly on
                    // ReviewState, so each variant is copied differently.
                    when (val current = state) {
                        is ReviewScreenState.LoadingState -> current.copy(
                            metadata = current.metadata.copy(coach = event.coach),
                        )

                        is ReviewScreenState.ReviewState -> current.copy(coach = event.coach)

                        is ReviewScreenState.ErrorState -> current.copy(
                            metadata = current.metadata.copy(coach = event.coach),
                        )
                    }
                }
            }

            is ReviewEvent.OnReviewStateReceived -> intent {
                reduce {
                    // Load results count only while loading; once the state is ReviewState or
                    // ErrorState, further emissions are ignored until a retry restores
                    // LoadingState.
                    when (val current = state) {
                        is ReviewScreenState.LoadingState -> current.applyLoadState(event.state)
                        else -> current
                    }
                }
            }

            // Hiding the summary moves the screen from the summary view to the move-by-move
            // review.
            ReviewEvent.OnStartReviewClicked -> intent {
                reduce {
                    when (val current = state) {
                        is ReviewScreenState.ReviewState -> current.copy(summaryDisplay = ReviewScreenState.SummaryDisplay.Hidden)
                        else -> current
                    }
                }
            }

            // Progress restarts at 0f, and the metadata carried over still holds the network-error
            // speech bubble that createErrorState set.
            ReviewEvent.OnRetryClicked -> intent {
                reduce {
                    when (val current = state) {
                        is ReviewScreenState.ErrorState -> ReviewScreenState.LoadingState(
                            metadata = current.metadata,
                            progress = 0f,
                        )

                        else -> current
                    }
                }
                // The state was reset to LoadingState just above, so the reloaded review that the
                // observed flow brings is applied again.
                gameReviewService.requestReview(gameReview)
            }

            // Leaves best-move mode without changing the move index, after cancelling any pending
            // emote.
            ReviewEvent.OnNextClicked -> intent {
                cancelPendingJob()
                reduce {
                    when (val current = state) {
                        is ReviewScreenState.ReviewState -> current.copy(isShowingBestMove = false)
                        else -> current
                    }
                }
            }

            ReviewEvent.OnEndActionClicked -> intent {
                finishReview()
            }

            // Cancels any pending emote, then shows the best move for the current index.
            ReviewEvent.OnBestClicked -> intent {
                cancelPendingJob()
                reduce {
                    when (val current = state) {
                        is ReviewScreenState.ReviewState -> current.copy(isShowingBestMove = true)
                        else -> current
                    }
                }
            }

            // No range check is made here; an index outside the moves, such as -1 after
            // OnPreviousMove at index 0, yields no mood because getAvatarEmotion uses getOrNull.
            ReviewEvent.OnNextMove -> onMoveIndexChanged { it + 1 }

            ReviewEvent.OnPreviousMove -> onMoveIndexChanged { it - 1 }

            is ReviewEvent.OnMoveSelected -> onMoveIndexChanged { event.index }
        }

    /**
     * Declared on LoadingState so it can read and copy the loading metadata: Loading updates
     * progress, Failure becomes an ErrorState, and Loaded is converted into a ReviewState, with
     * any exception from the conversion turned into an ErrorState.
     */
    fun ReviewScreenState.LoadingState.applyLoadState(loadState: LoadState): ReviewScreenState {
        val request = gameReview
        return when (loadState) {
            is LoadState.Loading -> copy(progress = loadState.progress)

            is LoadState.Loaded -> try {
                val review = loadState.review.toGameReview()
                // A review with no moves becomes an error, because the review state starts at move
                // index 0.
                if (review.moves.isEmpty()) {
                    createErrorState(
                        exception = IllegalStateException(
                            "Game review has no moves to review",
                        ),
                    )
                } else {
                    // When playerColor is WHITE the player is white and the opponent black; any
                    // other color swaps them. The review opens on move 0 with the summary shown,
                    // auto-advance off and no best move displayed.
                    ReviewScreenState.ReviewState(
                        data = GameReviewData(
                            gameType = request.gameType,
                            playerUserType = userDataStorage.userType,
                            player = if (request.playerColor == Color2.WHITE) {
                                request.white
                            } else {
                                request.black
                            },
                            opponent = if (request.playerColor == Color2.WHITE) {
                                request.black
                            } else {
                                request.white
                            },
                            review = loadState.review,
                        ),
                        review = review,
                        summary = createReviewState(loadState.review),
                        currentMoveIndex = 0,
                        feedback = review.toFeedbackMap(),
                        // Unclassified moves get no badge on the board.
                        movesWithClassifications = review.moves.mapNotNull { move ->
                            move.classification?.let { move.positionAndMove to it }
                        },
                        summaryDisplay = ReviewScreenState.SummaryDisplay.Initial,
                        coach = metadata.coach,
                        isAutoAdvancing = false,
                        isShowingBestMove = false,
                    )
                }
            } catch (error: Exception) {
                // Each caught exception goes through rethrowIfCancellation before it is wrapped
                // into an error state.
                error.rethrowIfCancellation()
                createErrorState(exception = error)
            }

            is LoadState.Failure -> createErrorState(exception = loadState.exception)
        }
    }

    /**
     * Returns null for an index outside the moves or an unclassified move. A move is the player's
     * when its variant's player matches data.player.color: a player BLUNDER gives SAD, while an
     * opponent BLUNDER gives SURPRISED, and an opponent BEST gives BORED. FORCED, GOOD and
     * INACCURACY give no mood for either side.
     */
    internal fun ReviewScreenState.ReviewState.getAvatarEmotion(index: Int): AvatarMood? {
        val move = review.moves.getOrNull(index) ?: return null
        val evaluationType = move.classification ?: return null
        return if (move.variant.player == data.player.color) {
            when (evaluationType) {
                Classification.BRILLIANT, Classification.GREAT, Classification.BEST -> AvatarMood.HAPPY
                Classification.FORCED -> null
                Classification.EXCELLENT, Classification.BOOK -> AvatarMood.THINKING
                Classification.GOOD -> null
                Classification.INACCURACY -> null
                Classification.MISTAKE -> AvatarMood.SURPRISED
                Classification.MISS, Classification.BLUNDER -> AvatarMood.SAD
            }
        } else {
            when (evaluationType) {
                Classification.BRILLIANT, Classification.GREAT, Classification.BEST -> AvatarMood.BORED
                Classification.FORCED -> null
                Classification.EXCELLENT, Classification.BOOK -> AvatarMood.THINKING
                Classification.GOOD -> null
                Classification.INACCURACY -> null
                Classification.MISTAKE, Classification.MISS, Classification.BLUNDER -> AvatarMood.SURPRISED
            }
        }
    }

    @Suppress("ObjectPropertyNaming")
    object InitialStateFactory {
        /**
         * Called in the superclass constructor argument, before this class's properties are
         * initialised, so it takes the request and coach as parameters. The board starts on the
         * request's position, flipped when the player is black, with a random loading message and
         * no feedback.
         */
        fun create(gameReview: GameReviewRequest, coach: PieceType) = ReviewScreenState.LoadingState(
            metadata = ReviewScreenState.ScreenMetadata(
                boardState = ChessBoardState(
                    latestPosition = gameReview.position,
                ),
                isBoardFlipped = gameReview.playerColor == Color2.BLACK,
                speechBubble = LoadingMessages.randomLoadingMessage(),
                coach = coach,
                feedback = emptyMap(),
            ),
            progress = 0f,
        )
    }

    /**
     * Builds the summary from the proto review. The player is chosen by playerColor as in
     * applyLoadState, and each accuracy is rounded, e.g. 87.5 becomes 88; a missing highlights or
     * accuracy value gives 0.
     */
    private fun createReviewState(protoReview: GameReviewProto): GameReviewSummaryMetadata {
        val review = gameReview
        val player = when (review.playerColor) {
            Color2.WHITE -> review.white
            else -> review.black
        }
        val whiteAccuracyV2 = protoReview.highlights?.accuracy?.white?.roundToInt() ?: 0
        val blackAccuracyV2 = protoReview.highlights?.accuracy?.black?.roundToInt() ?: 0
        // Counts are per color, so the player's and opponent's tallies come from the same review
        // split by side.
        val playerMoves = protoReview.countByClassification(player.color)
        val opponentMoves = protoReview.countByClassification(player.color.opposite())
        return GameReviewSummaryMetadata(
            winner = when (protoReview.result?.result) {
                GameResult2.RESULT_WHITE_WIN -> Color2.WHITE
                GameResult2.RESULT_BLACK_WIN -> Color2.BLACK
                else -> null
            },
            playerAccuracy = if (player.color == Color2.WHITE) whiteAccuracyV2 else blackAccuracyV2,
            opponentAccuracy = if (player.color == Color2.WHITE) blackAccuracyV2 else whiteAccuracyV2,
            classifications = Classification.filterNonNeutral()
                .sortedBy { it.getRank() }
                .mapTo(ArrayList()) { classification ->
                    GameReviewClassificationSummary(
                        classification = classification,
                        playerCount = playerMoves[classification] ?: 0,
                        opponentCount = opponentMoves[classification] ?: 0,
                    )
                },
            message = StringResource.ofText(protoReview.review?.gameSummary.orEmpty()),
        )
    }

    /**
     * Safe to call when nothing is pending; the field is cleared so a finished or cancelled job is
     * not cancelled again.
     */
    private fun cancelPendingJob() {
        pendingJob?.cancel()
        pendingJob = null
    }

    /**
     * Takes a function of the old index so next and previous are computed from the current index
     * at the moment of the reduce. Any pending emote is cancelled first so a stale reaction does
     * not follow the new move.
     */
    private fun onMoveIndexChanged(index: (Int) -> Int) {
        cancelPendingJob()
        intent {
            reduce {
                when (val current = state) {
                    is ReviewScreenState.ReviewState -> current.copy(
                        currentMoveIndex = index(current.currentMoveIndex),
                    )

                    else -> current
                }
            }
            // State is read again after the reduce. A non-review state, or a move without a mood,
            // gets no coach reaction; the summary stays as it was (a started review stays started).
            val current = state as? ReviewScreenState.ReviewState ?: return@intent
            val mood = current.getAvatarEmotion(current.currentMoveIndex) ?: return@intent
            // Show the coach's reaction to the selected move
            pendingJob = intent {
                postSideEffect(GameReviewAction.TriggerCoachEmote(mood))
            }
        }
    }

    /**
     * Pops the back stack only when the review was opened from PostGame; from any origin it then
     * sends a new random challenge.
     */
    private fun finishReview() {
        if (reviewOrigin == GameReviewOrigin.PostGame) {
            appRouter.popBackStack()
        }
        lccChallengeStore.sendNewChallenge(ChallengeType.Random)
    }

    /**
     * Whatever the exception, the bubble shows the network-error title and retry message with the
     * MISS classification, while the exception itself is kept in the state.
     */
    private fun ReviewScreenState.LoadingState.createErrorState(exception: Exception) =
        ReviewScreenState.ErrorState(
            metadata = metadata.copy(
                speechBubble = ReviewScreenState.SpeechBubbleMetadata(
                    classification = Classification.MISS,
                    title = StringResource.ofId(R.string.network_error_title),
                    message = StringResource.ofId(R.string.network_error_please_try_again),
                ),
            ),
            exception = exception,
        )
}
