package com.cydario.gamereview.review

import app.game.proto.GameReview
import com.cydario.api.v1.oauth.OauthService
import com.cydario.gamereview.GameReviewRequest
import com.cydario.gamereview.access.GameReviewEligibilityService
import com.cydario.gamereview.quick.QuickAnalysisState
import com.cydario.gamereview.review.model.ReviewMoveComparator
import com.cydario.gamereview.review.model.countByClassification
import com.cydario.internal.preferences.ApiHostStore
import com.cydario.utils.cache.CacheMode
import com.cydario.utils.cache.FileManager
import com.cydario.utils.interfaces.AppStateListener
import com.cydario.utils.interfaces.UserProfile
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okio.Buffer

class GameReviewService(
    private val oauthApi: OauthService,
    private val userDataStorage: UserProfile,
    apiStore: ApiHostStore,
    private val eligibilityService: GameReviewEligibilityService,
    private val okhttpClient: OkHttpClient,
    private val sharingScope: CoroutineScope,
    private val fileManager: FileManager,
) : AppStateListener {

    /**
     * One entry per request; equal requests share a single producer and state flow.
     */
    private val activeReviews = ConcurrentHashMap<GameReviewRequest, ReviewEntry>()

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
                val tally = review.countByClassification(request.black.color)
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

    private fun saveCachedReview(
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
 * the cache. The analysis request sent over the socket is not in the tree (its message,
 * NewGameRequest, declares no fields), so a review that is not cached ends in a failure, which the
 * screen shows with its retry button.
 */
internal class ReviewFlowLambda(
    private val request: GameReviewRequest,
    private val entry: GameReviewService.ReviewEntry,
    private val service: GameReviewService,
) : suspend (ProducerScope<LoadState>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<LoadState>) {
        val cached = withContext(Dispatchers.IO) { service.readCachedReview(request) }
        scope.send(
            if (cached != null) {
                LoadState.Loaded(cached)
            } else {
                LoadState.Failure(GameReviewException("Game review ${request.analysisSourceId} is not cached"))
            },
        )
    }
}
