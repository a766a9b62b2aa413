package com.cydario.gamereview.review

import app.api.errors.ClientPlatform
import app.api.errors.GameReviewOptions
import app.api.errors.GameReviewResponse
import app.api.errors.Product
import app.api.errors.RequestMetadata
import app.api.errors.RequestOptions
import app.chess.model.GameMetadata
import app.chess.model.GameResult2
import app.chess.model.GameResult
import app.engine.proto.Engine
import app.game.proto.GameInitialPosition
import app.game.proto.GameReview
import app.game.proto.NewGameRequest
import app.game.proto.PositionWithMoves
import app.game.proto.UciMoveList
import com.cydario.api.v1.oauth.OauthRequest
import com.cydario.api.v1.oauth.OauthService
import com.cydario.compengine.v2.toCeePosition
import com.cydario.gamereview.GameReviewRequest
import com.cydario.gamereview.access.GameReviewEligibilityService
import com.cydario.gamereview.binarySocketFlow
import com.cydario.gamereview.quick.QuickAnalysisState
import com.cydario.gamereview.review.model.ReviewMoveComparator
import com.cydario.gamereview.review.model.countByClassification
import com.cydario.gamereview.toAccessType
import com.cydario.internal.preferences.ApiHostStore
import com.cydario.utils.cache.CacheMode
import com.cydario.utils.cache.FileManager
import com.cydario.utils.chess.GameResultKind
import com.cydario.utils.chess.toOutcome
import com.cydario.utils.interfaces.AppStateListener
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.rethrowIfCancellation
import com.dorvolio.entities.Color2
import com.squareup.wire.ReverseProtoWriter
import java.io.ByteArrayInputStream
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.Buffer
import app.api.errors.GameReviewRequest as AnalysisRequest

class GameReviewService(
    internal val oauthApi: OauthService,
    internal val userDataStorage: UserProfile,
    apiStore: ApiHostStore,
    internal val eligibilityService: GameReviewEligibilityService,
    internal val okhttpClient: OkHttpClient,
    private val sharingScope: CoroutineScope,
    private val fileManager: FileManager,
) : AppStateListener {

    /**
     * One entry per request; equal requests share a single producer and state flow.
     */
    private val activeReviews = ConcurrentHashMap<GameReviewRequest, ReviewEntry>()

    /** The host that reviews games, over a socket, for the saved server environment. */
    internal val analysisHost: String = apiStore.getAnalysisHost()

    /**
     * Cancels every producer and forgets all entries, so the next observe or request starts over.
     */
    override fun onStop() {
        activeReviews.values.forEach { it.job?.cancel() }
        activeReviews.clear()
    }

    suspend fun getCachedReviewPreview(request: GameReviewRequest): QuickAnalysisState.Ready? {
        return withContext(Dispatchers.IO) {
            readCachedReview(request)?.let { review ->
                val tally = review.countByClassification(request.playerColor)
                    .toList()
                    .sortedWith(ReviewMoveComparator())
                    .filter { it.second > 0 }
                // Zero counts are dropped after sorting, so at most three non-empty
                // classifications remain.
                QuickAnalysisState.Ready(tally.take(3))
            }
        }
    }

    fun observeReview(request: GameReviewRequest): StateFlow<LoadState> {
        // Starts a producer only when no entry exists; later observers get the same flow.
        val entry = activeReviews.computeIfAbsent(request) { startProducer(it) }
        return entry.state.asStateFlow()
    }

    fun requestReview(request: GameReviewRequest) {
        val entry = activeReviews.computeIfAbsent(request) { startProducer(it) }
        // Restarts even a fresh entry: the job just launched by computeIfAbsent is cancelled and
        // replaced.
        entry.job?.cancel()
        entry.state.value = LoadState.Loading(progress = 0f)
        entry.job = launchProducer(request, entry)
    }

    private fun startProducer(request: GameReviewRequest): ReviewEntry {
        val entry = ReviewEntry()
        entry.job = launchProducer(request, entry)
        return entry
    }

    private fun launchProducer(
        request: GameReviewRequest,
        entry: ReviewEntry,
    ): Job {
        return sharingScope.launch {
            channelFlow(ReviewFlowLambda(request, entry, this@GameReviewService))
                .collect(ReviewCollector(entry))
            if (entry.state.value is LoadState.Loaded && entry.removeOnLoaded) {
                // Two-argument remove drops only this entry, not one that replaced it for the same
                // request.
                activeReviews.remove(request, entry)
            }
        }
    }

    /**
     * Any read or decode failure counts as a cache miss.
     */
    internal fun readCachedReview(request: GameReviewRequest): GameReview? {
        return try {
            // The "game-review/v2" folder must match the one saveCachedReview writes to.
            fileManager.findFile(computeCacheKey(request), "game-review/v2", CacheMode.Cache)?.let {
                GameReview.ADAPTER.decode(it.readBytes())
            }
        } catch (_: Throwable) {
            null
        }
    }

    internal fun saveCachedReview(
        request: GameReviewRequest,
        review: GameReview,
    ): Boolean {
        // Encoding or write failures return false; trimming runs only after a saved write, and its
        // errors don't change the result.
        val saved = runCatching {
            val buffer = Buffer()
            val writer = ReverseProtoWriter()
            GameReview.ADAPTER.encode(writer, review)
            writer.writeTo(buffer)
            fileManager.writeStream(
                ByteArrayInputStream(buffer.readByteArray()),
                computeCacheKey(request),
                "game-review/v2",
                CacheMode.Cache,
            )
        }.getOrDefault(false)
        if (saved) {
            runCatching { FileManager.trimGameReviewCache(fileManager) }
        }
        return saved
    }

    /**
     * One cache file per signed-in user and analysed game, so accounts on one device never read
     * each other's reviews.
     */
    private fun computeCacheKey(request: GameReviewRequest): String =
        "${userDataStorage.username}_${request.analysisSourceId}.pb"

    class ReviewEntry {
        val state = MutableStateFlow<LoadState>(LoadState.Loading(0f))

        var job: Job? = null

        // When set, the entry is dropped from the map once the review has loaded
        @Volatile
        var removeOnLoaded: Boolean = false
    }
}

/**
 * The producer of one review's load states. A review cached for this user and game is loaded from
 * the cache. Otherwise the login token is exchanged for an analysis token and the game goes to the
 * analysis host over its socket, which answers with progress, then the review (cached, and recorded
 * as a review request) or a failure, which the screen shows with its retry button.
 */
internal class ReviewFlowLambda(
    private val request: GameReviewRequest,
    private val entry: GameReviewService.ReviewEntry,
    private val service: GameReviewService,
) : suspend (ProducerScope<LoadState>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<LoadState>) {
        val cached = withContext(Dispatchers.IO) { service.readCachedReview(request) }
        if (cached != null) {
            // A cached review is read again by the next observer, so its entry may go.
            entry.removeOnLoaded = true
            scope.send(LoadState.Loaded(cached))
            return
        }
        val review = try {
            // The login token is the one UserProfile keeps as countryCode (AppData's "user_token").
            val token = service.oauthApi.createToken(OauthRequest(service.userDataStorage.countryCode)).accessToken
            val socket = Request.Builder().url("wss://${service.analysisHost}/game-review")
                .header("Authorization", "Bearer $token").build()
            service.okhttpClient.binarySocketFlow(socket, analysisRequest().encodeByteString())
                .map { GameReviewResponse.ADAPTER.decode(it) }
                .first { response ->
                    // Heartbeats and waiting for capacity keep the state as it is.
                    response.progress?.let { scope.send(LoadState.Loading(it.progress)) }
                    response.failure?.let { throw GameReviewException(it.reason) }
                    response.success != null
                }.success?.gameReview ?: throw GameReviewException("Game review ${request.analysisSourceId} came without a review")
        } catch (e: Exception) {
            e.rethrowIfCancellation()
            scope.send(LoadState.Failure(e))
            return
        }
        // Only a review kept in the cache lets its entry go: the next observer reads it from there.
        entry.removeOnLoaded = withContext(Dispatchers.IO) { service.saveCachedReview(request, review) }
        service.eligibilityService.recordGameReviewRequest(request.analysisSourceId, request.gameType.toAccessType())
        scope.send(LoadState.Loaded(review))
    }

    /**
     * The game as its position with its moves (UCI), from the initial FEN when it has one, with its
     * result from the player's side; progress updates asked for.
     */
    private fun analysisRequest(): AnalysisRequest {
        val white = request.playerColor == Color2.WHITE
        val result = when (request.gameResult.toOutcome()) {
            GameResultKind.WON -> if (white) GameResult2.RESULT_WHITE_WIN else GameResult2.RESULT_BLACK_WIN
            GameResultKind.LOST -> if (white) GameResult2.RESULT_BLACK_WIN else GameResult2.RESULT_WHITE_WIN
            GameResultKind.DRAW -> GameResult2.RESULT_DRAW
            GameResultKind.ABORTED -> GameResult2.RESULT_ABORT
        }
        val game = PositionWithMoves(
            initialPosition = GameInitialPosition(metadata = GameMetadata(result = GameResult(result)), fen = request.initialFen),
            uciMoves = UciMoveList(request.position.toCeePosition().moves),
        )
        return AnalysisRequest(
            newGameRequest = NewGameRequest(positionWithMoves = game, chess960 = request.chess960),
            engine = Engine.ENGINE_SF16_1_NNUE,
            requestMetadata = RequestMetadata(client = ClientPlatform.CLIENT_CYDARIO_ANDROID, product = Product.PRODUCT_GAME_REVIEW),
            requestOptions = RequestOptions(use_progress_updates = true),
            gameReviewOptions = GameReviewOptions(reportCardEntitled = service.userDataStorage.isActive),
        )
    }
}
