package com.cydario.puzzles.worldmap.data

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.os.Build
import app.puzzle.GameplayTheme
import app.puzzle.GetWorldRequest
import app.puzzle.GetWorldResponse
import app.puzzle.LandmarkState
import app.puzzle.LevelState
import app.puzzle.ListPathsResponse
import app.puzzle.PuzzleWorld
import app.puzzle.PuzzleWorldPathType
import app.puzzle.PuzzleWorldService
import app.puzzle.Asset as RemoteAsset
import app.puzzle.SearchContract
import app.puzzle.WorldState
import com.cydario.logging.Log2
import com.cydario.puzzles.worldmap.model.Asset
import com.cydario.puzzles.worldmap.model.OrderedAsset
import com.cydario.puzzles.worldmap.model.PuzzleWorldGameplayTheme
import com.cydario.puzzles.worldmap.model.PuzzleWorldLandmark
import com.cydario.puzzles.worldmap.model.PuzzleWorldLandmarkState
import com.cydario.puzzles.worldmap.model.PuzzleWorldLevel
import com.cydario.puzzles.worldmap.model.PuzzleWorldLevelState
import com.cydario.puzzles.worldmap.model.PuzzleWorldMap
import com.cydario.puzzles.worldmap.model.PuzzleWorldState
import com.cydario.puzzles.worldmap.model.PuzzleWorldSummary
import com.cydario.utils.cache.AssetManager
import com.cydario.utils.cache.CacheMode
import com.cydario.utils.cache.FileManager
import com.cydario.utils.interfaces.AppStateListener
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.rethrowIfCancellation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import kotlin.math.roundToInt

class PuzzleWorldMapManager(
    private val context: Context,
    private val fileManager: FileManager,
    private val assetManager: AssetManager,
    private val puzzleWorldService: PuzzleWorldService,
    internal val userDataStorage: UserProfile,
) : AppStateListener {

    /**
     * The index stores its account so a cached copy is never handed to a different user.
     */
    internal data class WorldIndex(
        val account: String,
        val summaries: List<PuzzleWorldSummary>,
        val storyWorldCode: String?,
    )

    // Cache across calls to avoid re-downloading from the network.
    // The index is keyed by account.
    @Volatile
    private var cachedWorldIndex: WorldIndex? = null

    /**
     * Volatile because the memory callbacks and the IO-dispatcher loader read and write it from
     * different threads. The Pair swaps code and bitmaps as one reference.
     */
    @Volatile
    private var cachedSlices: Pair<String, List<Bitmap>>? = null

    init {
        // Drop the cached slice bitmaps when the system is under memory pressure.
        context.registerComponentCallbacks(object : ComponentCallbacks2 {
            override fun onConfigurationChanged(newConfig: Configuration) = Unit

            @Suppress("DEPRECATION")
            override fun onLowMemory() {
                cachedSlices = null
            }

            override fun onTrimMemory(level: Int) {
                // Levels at or above TRIM_MEMORY_BACKGROUND clear the slices. Lower levels,
                // including UI_HIDDEN and the running-process levels, keep them.
                if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
                    cachedSlices = null
                }
            }
        })
    }

    /**
     * Builds the world index from the story paths. Summaries are de-duplicated by world code and
     * sorted by sort order. `storyWorldCode` is the first non-empty
     * `story_progress.current_world_code` of a story path.
     */
    private fun buildWorldIndex(response: ListPathsResponse, account: String): WorldIndex {
        val storyPaths = response.paths.filter { it.type == PuzzleWorldPathType.PUZZLE_WORLD_PATH_TYPE_STORY }

        // distinctBy runs before the sort and keeps the first occurrence, so a world listed on
        // several story paths takes the lap of the earliest path.
        val summaries = storyPaths
            .flatMap { path ->
                val currentLap = path.rainbow_road_progress?.current_lap ?: 0
                // Each world carries its own path's lap, which defaults to 0 when the path has no
                // rainbow road progress.
                path.worlds.map { world -> world to currentLap }
            }
            .distinctBy { (world, _) -> world.code }
            .sortedBy { (world, _) -> world.sort_order }
            .map { (world, currentLap) ->
                PuzzleWorldSummary(
                    code = world.code,
                    name = world.name,
                    sortOrder = world.sort_order,
                    state = world.state.toModel(),
                    pathCode = world.path_code,
                    asset = world.asset?.toModel() ?: Asset("", ""),
                    themeColorHex = world.theme_color_hex.ifBlank { "#35C162" },
                    gameplayTheme = world.gameplay_theme?.toModel(),
                    currentLap = currentLap,
                )
            }

        // An empty current_world_code counts as absent; this is null when no story path has one.
        val storyWorldCode = storyPaths
            .firstNotNullOfOrNull { it.story_progress?.current_world_code?.takeIf(String::isNotEmpty) }

        return WorldIndex(account, summaries, storyWorldCode)
    }

    /**
     * This when is exhaustive, so a new proto enum constant stops compilation until it is mapped.
     */
    private fun WorldState.toModel() = when (this) {
        WorldState.WORLD_STATE_LOCKED -> PuzzleWorldState.LOCKED
        WorldState.WORLD_STATE_OPEN -> PuzzleWorldState.OPEN
        WorldState.WORLD_STATE_COMPLETED -> PuzzleWorldState.COMPLETED
        WorldState.WORLD_STATE_UNSPECIFIED -> PuzzleWorldState.UNSPECIFIED
    }

    private fun LandmarkState.toModel() = when (this) {
        LandmarkState.LANDMARK_STATE_LOCKED -> PuzzleWorldLandmarkState.LOCKED
        LandmarkState.LANDMARK_STATE_UNLOCKED -> PuzzleWorldLandmarkState.UNLOCKED
        LandmarkState.LANDMARK_STATE_COMPLETED -> PuzzleWorldLandmarkState.COMPLETED
        LandmarkState.LANDMARK_STATE_UNSPECIFIED -> PuzzleWorldLandmarkState.UNSPECIFIED
    }

    private fun RemoteAsset.toModel() = Asset(url = url, code = code)

    private fun GameplayTheme.toModel() = PuzzleWorldGameplayTheme(
        strokeDefaultHex = stroke_default_hex,
        accentDefaultHex = accent_default_hex,
        isDarkTheme = is_dark_theme,
        bgHex = bg_hex,
        surfaceHex = surface_hex,
        accentStrongHex = accent_strong_hex,
        highlightDefaultHex = highlight_default_hex,
        highlightStrongHex = highlight_strong_hex,
        textDarkHex = text_dark_hex,
        textLightHex = text_light_hex,
        overlayLightHex = overlay_light_hex,
        backgroundWithoutBoard = background_without_board?.toModel(),
        backgroundWithBoard = background_with_board?.toModel(),
    )

    /**
     * Loads map slices and produces a list of Bitmaps. Inputs are sorted by sort order.
     * Each slice's horizontal center is cropped to a width derived from [maxDimension] and
     * [density]. Fails on any slice that cannot be loaded or decoded.
     */
    private suspend fun loadMapSlices(slices: List<OrderedAsset>, maxDimension: Int, density: Float): List<Bitmap> {
        // Worked example: maxDimension 2400 at density 3.0 gives cropSize 2400; maxDimension 1920
        // at density 2.0 gives 2880.
        val cropSize = (maxDimension * 3f / density).roundToInt()
        return slices
            .sortedBy { it.sortOrder }
            .map { slice ->
                val asset = slice.asset
                // The slice is cached persistently under its asset code with a .webp suffix.
                val bytes = assetManager.loadPuzzleWorldMap("${asset.code}.webp", asset.url, CacheMode.Persistent)
                    ?: throw RuntimeException("Missing map slice: ${asset.code}")

                // When no region decoder can be created, the whole slice is decoded with BitmapFactory.
                val regionDecoder = try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // Only IOException falls back to BitmapFactory; any other exception from
                        // creating the decoder propagates.
                        RegionDecoder.decodeRegion(bytes.size, bytes)
                    } else {
                        @Suppress("DEPRECATION")
                        BitmapRegionDecoder.newInstance(bytes, 0, bytes.size, false)
                    }
                } catch (e: IOException) {
                    Log2.e("PuzzleWorldMapManager", e, "Failed to create region decoder")
                    null
                }

                // Without a region decoder the slice is decoded at full width and not cropped, so
                // slice widths can differ depending on which path ran.
                val bitmap = if (regionDecoder == null) {
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                } else {
                    try {
                        val sliceWidth = minOf(cropSize, regionDecoder.width)
                        // The crop is centred horizontally. A 3000 px wide slice with cropSize
                        // 2400 gives cropLeft 300 and the rect 300..2700 at full height; a slice
                        // narrower than cropSize is kept whole with cropLeft 0.
                        val cropLeft = ((regionDecoder.width - sliceWidth) / 2f).roundToInt()
                        val cropRect = Rect(cropLeft, 0, cropLeft + sliceWidth, regionDecoder.height)
                        regionDecoder.decodeRegion(cropRect, null)
                    } finally {
                        // Recycled in finally so the decoder is released even when decodeRegion
                        // throws.
                        regionDecoder.recycle()
                    }
                }
                // One slice that fails to decode fails the whole list, so a partial list never
                // reaches cachedSlices.
                bitmap ?: throw RuntimeException("Failed to decode map slice: ${asset.code}")
            }
    }

    /**
     * Returns the current user's world summaries, sorted by sort order.
     */
    suspend fun getCurrentWorldIndex(useCache: Boolean): List<PuzzleWorldSummary> =
        fetchWorldIndex(userDataStorage.username, useCache).summaries

    /**
     * The fallback order is the requested code, then the story's current world, then the first
     * OPEN world, then the first world. The result is null only when there are no summaries.
     */
    internal fun selectPuzzleWorld(index: WorldIndex, worldCode: String?): PuzzleWorldSummary? =
        index.summaries.firstOrNull { it.code == worldCode }
            ?: index.summaries.firstOrNull { it.code == index.storyWorldCode }
            ?: index.summaries.firstOrNull { it.state == PuzzleWorldState.OPEN }
            ?: index.summaries.firstOrNull()

    /** Prefix used to namespace persistent cache keys by the user that wrote them. */
    private fun cacheKeyPrefix(account: String) = "${account}_"

    /**
     * Every persisted file starts with the account prefix, which lets onMuteChanged tell the
     * current user's files from those of other accounts.
     */
    private fun pathsCacheKey(account: String) = "${cacheKeyPrefix(account)}paths.pb"

    internal suspend fun fetchWorldIndex(account: String, useCache: Boolean): WorldIndex {
        // A matching in-memory index is returned even when useCache is false, so a forced refresh
        // only reaches the server after onStop, onMuteChanged or clearIndexCache has cleared it.
        cachedWorldIndex?.takeIf { it.account == account }?.let { return it }
        // When use cache, try to return in cache mode or else fall through to server
        if (useCache) {
            readCachedPbIndexFile(pathsCacheKey(account)) { ListPathsResponse.ADAPTER.decode(it) }?.let {
                return buildWorldIndex(it, account)
            }
        }
        // Otherwise, fetch from the server and persist the response
        val paths = try {
            // Persisting runs inside the try, so a write that throws is handled like a failed
            // fetch and falls back to the disk copy.
            puzzleWorldService.listPaths(SearchContract(v = 2), emptyMap()).also {
                persistPaths(pathsCacheKey(account), ListPathsResponse.ADAPTER.encode(it))
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so a cancelled load is not turned into a cache fallback.
            e.rethrowIfCancellation()
            // On failure, fall back to the persisted copy
            Log2.e("PuzzleWorldMapManager", e, "ListPaths failed; falling back to cached paths")
            readCachedPbIndexFile(pathsCacheKey(account)) { ListPathsResponse.ADAPTER.decode(it) }?.let {
                return buildWorldIndex(it, account)
            }
            // If there is no readable cached copy, the original network error is rethrown.
            throw e
        }
        // Keep fresh fetches of the current user's index in memory
        val index = buildWorldIndex(paths, account)
        // Only fresh server results for the account that is still signed in are kept in memory.
        // Indexes rebuilt from disk are never kept, and the username check stops a fetch that
        // finishes after an account switch from being cached under the wrong user.
        if (!useCache && account == userDataStorage.username) {
            cachedWorldIndex = index
        }
        return index
    }

    /**
     * Resolves a `GetWorld` response for the given world code. When [useCache] is true, a cached
     * per-world `.pb` is returned without hitting the network if present. If the fetch or
     * persisting fails, falls back to the persisted copy.
     */
    internal suspend fun getWorld(
        account: String,
        worldCode: String,
        useCache: Boolean,
    ): PuzzleWorld {
        // For example, account "kid1" and world "w3" give the file name "kid1_world_w3.pb".
        val cacheName = "${cacheKeyPrefix(account)}world_$worldCode.pb"

        // If we're in cache mode, try to return before doing anything else
        if (useCache) {
            readCachedPbIndexFile(cacheName) { GetWorldResponse.ADAPTER.decode(it) }?.let {
                // A cached response with no world is ignored and the request goes on to the
                // server.
                it.world?.let { world -> return world }
            }
            // otherwise fall through to the server fetch
        }

        // Fetch from the server and persist the response
        val response = try {
            puzzleWorldService.getWorld(GetWorldRequest(world_code = worldCode), emptyMap()).also {
                persistPaths(cacheName, GetWorldResponse.ADAPTER.encode(it))
            }
        } catch (e: Exception) {
            e.rethrowIfCancellation()
            Log2.e("PuzzleWorldMapManager", e, "GetWorld($worldCode) failed; falling back to cached world")
            // A fallback response with no world still reaches the throw below.
            readCachedPbIndexFile(cacheName) { GetWorldResponse.ADAPTER.decode(it) }
                ?: throw e
        }

        return response.world
            ?: throw RuntimeException("GetWorld returned no world for $worldCode")
    }

    /**
     * Writes [bytes] to the given persistent [cacheName] under the puzzle_world_map directory.
     */
    private fun persistPaths(cacheName: String, bytes: ByteArray) {
        fileManager.writeStream(
            input = bytes.inputStream(),
            filename = cacheName,
            path = "puzzle_world_map",
            storageType = CacheMode.Persistent,
        ).also {
            if (!it) Log2.e("PuzzleWorldMapManager", "Failed to persist $cacheName")
        }
    }

    /** In-memory paired slices & metadata retrieving function that may throw on failures */
    suspend fun loadMap(worldCode: String?, useCache: Boolean): PuzzleWorldMap = withContext(Dispatchers.IO) {
        // The username is read once so that the index, the world and the cache keys all use the
        // same account for the whole load.
        val account = userDataStorage.username
        val index = fetchWorldIndex(account, useCache)
        // Throws only when the index has no summaries.
        val puzzleWorld = selectPuzzleWorld(index, worldCode) ?: throw RuntimeException("No puzzle worlds available")

        val world = getWorld(account, puzzleWorld.code, useCache)

        // Slice bitmaps are cached in memory per world code
        val bitmaps = cachedSlices?.takeIf { it.first == puzzleWorld.code }?.second ?: run {
            val metrics = context.resources.displayMetrics
            // Using the larger side keeps the crop width the same in portrait and landscape.
            val maxDimension = maxOf(metrics.widthPixels, metrics.heightPixels)

            // Segments without an asset are dropped here, which lowers bitmaps.size and so changes
            // the seven-slice endless check below.
            val orderedSlices = world.background_segments
                .mapNotNull { s -> s.asset?.let { OrderedAsset(it.toModel(), s.sort_order) } }
            val loadedSlices = loadMapSlices(orderedSlices, maxDimension, metrics.density)

            // Assigned only after every slice has loaded. The key is the world code alone, not the
            // account; onStop, onMuteChanged and memory pressure clear it.
            cachedSlices = Pair(puzzleWorld.code, loadedSlices)
            loadedSlices
        }

        // Landmarks without an asset are skipped.
        val landmarks = world.landmarks.mapNotNull { l ->
            l.asset?.let {
                PuzzleWorldLandmark(
                    unlockLevelNumber = l.unlock_level_number,
                    state = l.state.toModel(),
                    asset = it.toModel(),
                    rewardGems = l.reward_gems,
                    rewardStars = l.reward_stars,
                )
            }
        }

        // Prefetch the Rive assets of the selected world and its landmarks; blank urls are skipped.
        coroutineScope {
            // coroutineScope suspends until every prefetch has finished; the returned bytes are
            // not used here.
            launch { loadLandmarkRiv(puzzleWorld.asset.url, puzzleWorld.asset.code) }
            landmarks.forEach { landmark ->
                launch { loadLandmarkRiv(landmark.asset.url, landmark.asset.code) }
            }
        }

        // A world with seven slices is treated as endless
        val isEndless = bitmaps.size == 7

        val mappedLevels = world.levels.map {
            PuzzleWorldLevel(
                number = it.number,
                puzzleCount = it.puzzle_count,
                completedPuzzles = it.completed_puzzles,
                state = when (it.state) {
                    LevelState.LEVEL_STATE_LOCKED -> PuzzleWorldLevelState.LOCKED
                    LevelState.LEVEL_STATE_ACTIVE -> PuzzleWorldLevelState.ACTIVE
                    LevelState.LEVEL_STATE_COMPLETED -> PuzzleWorldLevelState.COMPLETED
                    LevelState.LEVEL_STATE_UNSPECIFIED -> PuzzleWorldLevelState.UNSPECIFIED
                },
            )
        }
        PuzzleWorldMap(
            currentWorldCode = puzzleWorld.code,
            currentPathCode = puzzleWorld.pathCode,
            backgroundSegments = bitmaps,
            isEndless = isEndless,
            currentLap = puzzleWorld.currentLap,
            levels = mappedLevels,
            landmarks = landmarks,
            worlds = index.summaries,
        )
    }

    // Reads and decodes a persisted proto from the puzzle_world_map cache; null when missing or unreadable.
    private fun <T> readCachedPbIndexFile(cacheName: String, decode: (ByteArray) -> T): T? = try {
        fileManager.findFile(
            filename = cacheName,
            path = "puzzle_world_map",
            storageType = CacheMode.Persistent,
        )?.readBytes()?.let(decode)
    } catch (e: Exception) {
        e.rethrowIfCancellation()
        Log2.e("PuzzleWorldMapManager", e, "Failed to load cached $cacheName")
        null
    }

    /**
     * Only the in-memory caches are cleared; persisted protos and slices stay on disk.
     */
    override fun onStop() {
        cachedSlices = null
        cachedWorldIndex = null
    }

    // Wipe the in-memory caches and drop any persisted map cache from other accounts.
    override fun onMuteChanged(muted: Boolean) {
        cachedSlices = null
        cachedWorldIndex = null
        val currentPrefix = cacheKeyPrefix(userDataStorage.username)
        val deleted = fileManager.deleteMatching(
            condition = PbFileNameFilter(currentPrefix),
            path = "puzzle_world_map",
            storageType = CacheMode.Persistent,
        )
        Log2.d("PuzzleWorldMapManager", "cleared $deleted cached puzzle world protos from other accounts")
    }

    /**
     * Drops the in-memory [WorldIndex] without waiting for [onStop] to fire.
     */
    /** The 1-based position of the landmark unlocked at [unlockLevelNumber] in the world, or null. */
    suspend fun getLandmarkIndex(worldCode: String, unlockLevelNumber: Int): Int? =
        LandmarkIndexLookup(this, worldCode, unlockLevelNumber)()

    /** The code of the world after [worldCode] in the index, or null. */
    suspend fun getNextWorldCode(worldCode: String): String? = NextWorldLookup(this, worldCode)()

    suspend fun getGameplayTheme(worldCode: String?): PuzzleWorldGameplayTheme? = GameplayThemeLoader(this, worldCode)()

    suspend fun getWorldTheme(worldCode: String) = ThemeOfWorldCoroutine(this, worldCode).themeOfWorld()

    fun clearIndexCache() {
        cachedWorldIndex = null
    }

    /**
     * Returns raw `.riv` bytes for the asset labelled [assetLabel], or null when either argument
     * is blank or the asset cannot be loaded. The label is the persistent cache key.
     */
    suspend fun loadLandmarkRiv(assetUrl: String, assetLabel: String): ByteArray? = withContext(Dispatchers.IO) {
        if (assetUrl.isBlank()) return@withContext null
        if (assetLabel.isBlank()) return@withContext null
        assetManager.loadPuzzleWorldMap("$assetLabel.riv", assetUrl, CacheMode.Persistent)
    }
}
