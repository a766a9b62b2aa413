/*
 * Drives the puzzle world map screen by turning UI events into map loads through the manager and
 * reducing each loaded map into one display State. That State holds background bitmaps, grid
 * positions for levels and landmarks, world entries and an optional avatar move. loadMap shows
 * cached data first and then refreshes from the network, and it reports an error only when both
 * steps fail. Later resumes refresh the map, guarded by the same loadInProgress flag. fetchMap
 * compares the new map with the state already held, so landmark rewards and avatar moves are
 * detected only while the same world stays selected. fetchMap also pushes the current world code,
 * endless flag, lap and current level into the WorldMapStateHolder, and analytics fire after a
 * load and when the worlds dialog opens.
 */
package com.cydario.puzzles.presentation.worldmap

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.dorvolio.live.util.UrlUtils
import com.cydario.analytics.event.puzzles.PuzzleMapViewedEvent
import com.cydario.analytics.event.puzzles.PuzzleMapWorldsViewViewedEvent
import com.cydario.analytics.event.puzzles.PuzzleTrack
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.logging.Log2
import com.cydario.puzzles.worldmap.data.PuzzleWorldCompletion
import com.cydario.puzzles.worldmap.data.PuzzleWorldMapManager
import com.cydario.puzzles.worldmap.data.WorldMapStateHolder
import com.cydario.puzzles.worldmap.model.LevelProgress
import com.cydario.puzzles.worldmap.model.PuzzleWorldLevelState as LevelState
import com.cydario.puzzles.worldmap.model.PuzzleWorldLevel
import com.cydario.puzzles.worldmap.model.PuzzleWorldState as WorldState
import com.cydario.puzzles.worldmap.model.themeFromAssetUrl
import com.cydario.rewards.data.RewardsService
import com.cydario.utils.rethrowIfCancellation
import com.cydario.utils_ui.mvi.CKViewModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Starts in a loading state with empty lists, scale 1 and no avatar move, and keeps that until the
 * first fetchMap result is reduced in.
 */
internal class PuzzleWorldMapViewModel(
    private val puzzleWorldMapManager: PuzzleWorldMapManager,
    private val completionStore: WorldMapStateHolder,
    private val rewardsService: RewardsService,
    private val tracker: AmplitudeTracker,
) : CKViewModel<PuzzleWorldMapViewModel.Event, PuzzleWorldMapViewModel.State, PuzzleWorldMapViewModel.ViewEffect>(
    PuzzleWorldMapViewModel.State(
        isLoading = true,
        loadFailed = false,
        selectedThemeId = "",
        currentPathCode = "",
        slices = emptyList(),
        imageScale = 1f,
        landmarks = emptyList(),
        earnedLandmarkLevels = emptySet(),
        worldTransition = WorldMapPhase.Idle,
        worldsAutoOpenPending = false,
        levels = emptyList(),
        worlds = emptyList(),
        isEndlessWorld = false,
        currentLap = 0,
        avatarTransition = null,
        globeCenter = Offset.Zero,
    ),
) {

    /**
     * The first OnResume is ignored because OnCreate already starts a load, and only later resumes
     * trigger a refresh.
     */
    private var initialResumeSeen = false

    // Image bitmaps built from the map's background segments, reused while the same segment list is returned.
    private var cachedSlices: Pair<List<Bitmap>, List<ImageBitmap>>? = null

    /**
     * Set synchronously before an intent is launched and cleared in that intent's finally block,
     * so overlapping loads from create, retry and resume are dropped rather than queued.
     */
    private var loadInProgress = false

    /**
     * OnPortalCovered completes whatever deferred is stored here. awaitPortalCovered clears the
     * field only if it still holds the same instance.
     */
    @Volatile
    private var portalCoveredSignal: CompletableDeferred<Unit>? = null

    internal fun loadMap() {
        // A call made while a load or refresh is running returns without effect, and no retry is
        // scheduled.
        if (loadInProgress) return
        loadInProgress = true

        intent {
            try {
                reduce { state.copy(isLoading = true, loadFailed = false) }

                // On success the cached map replaces the whole state at once. cachedOk records
                // that, so a later network failure leaves the cached map on screen instead of an
                // error.
                val cachedOk = try {
                    val cachedMap = fetchMap(themeId = null, useCacheOnly = true)
                    reduce { cachedMap }
                    true
                } catch (e: Exception) {
                    // Cancellation is rethrown so a cancelled coroutine is not logged and handled
                    // as a failed load.
                    e.rethrowIfCancellation()
                    Log2.errorWithThrowable("PuzzleWorldMapViewModel", e, "Failed to load cached map")
                    false
                }

                try {
                    // The theme is read after the cache step, so a successful cache read decides
                    // which world the network refresh asks for.
                    val fetchThemeId = state.selectedThemeId
                    val fetchedMap = fetchMap(themeId = fetchThemeId, useCacheOnly = false)
                    reduce { fetchedMap }
                } catch (e: Exception) {
                    e.rethrowIfCancellation()
                    Log2.errorWithThrowable("PuzzleWorldMapViewModel", e, "Failed to refresh map")
                    // The error goes through the event path, where OnMapError ends loading and
                    // sets loadFailed.
                    if (!cachedOk) dispatchEvent(Event.OnMapError)
                }

                // No map-viewed event is sent while the state marks the load as failed.
                if (!state.loadFailed) trackMainProgression()
            } finally {
                // Runs on success, failure and cancellation, so a later retry or resume is never
                // blocked by a stale flag.
                clearLoadInProgress()
            }
        }
    }

    /**
     * Fetches the map and computes the full display state (slices, levels, worlds, etc.)
     */
    private suspend fun fetchMap(
        themeId: String?,
        useCacheOnly: Boolean,
        completedWorldCode: String? = null,
    ): State {
        val map = puzzleWorldMapManager.loadMap(
            worldCode = themeId,
            useCache = useCacheOnly,
        )

        // When the map still reports the just-finished world as current, every level counts as
        // completed and the highest level becomes current.
        val isCompletedWorld = map.currentWorldCode == completedWorldCode
        val selectedWorld = map.worlds.firstOrNull { it.code == map.currentWorldCode }
        // The list is compared by reference, so bitmaps are converted again only when the manager
        // returns a different list instance, even if its contents are equal.
        val slices = cachedSlices
            ?.takeIf { it.first === map.backgroundSegments }
            ?.second
            ?: run {
                val newSlices = map.backgroundSegments.map { it.asImageBitmap() }
                cachedSlices = Pair(map.backgroundSegments, newSlices)
                newSlices
            }

        val activeLevel = map.levels.firstOrNull { it.state == LevelState.ACTIVE }
        // Example: with level 5 active in an unfinished world, levels 1 to 4 count as completed,
        // plus any other level whose state is COMPLETED.
        val completedLevelNumbers = if (isCompletedWorld || selectedWorld?.state == WorldState.COMPLETED) {
            map.levels.map { it.number }.toSet()
        } else {
            val activeNumber = activeLevel?.number
            map.levels
                .filter { it.state == LevelState.COMPLETED || (activeNumber != null && it.number < activeNumber) }
                .map { it.number }
                .toSet()
        }
        // Falls back to the highest level number, or null when the map has no levels.
        val currentLevel = if (activeLevel != null && !isCompletedWorld) {
            activeLevel.number
        } else {
            map.levels.maxOfOrNull { it.number }
        }
        val mapLevels = map.levels.map { level ->
            val y = 2 * (level.number - 1) + 1 // odd rows only
            val rowInUnit = (level.number - 1) % 6
            val mirroredRowInUnit = if (rowInUnit < 3) rowInUnit + 1 else 6 - rowInUnit
            // Example: level 8 has rowInUnit 1, mirrored 2, so it sits at column 2 on row 15.
            val x = 4 - mirroredRowInUnit // zig-zag: 3,2,1,1,2,3,...
            MapLevel(
                row = y,
                column = x,
                locked = level.state == LevelState.LOCKED,
                isCurrent = currentLevel == level.number,
                level = level,
            )
        }

        // This is the state before the new map is applied, and every old-versus-new check below
        // compares against it.
        val currentState = container.stateFlow.value
        // When the current endless world was just finished and is still selected, the previous
        // landmarks are kept, all marked completed, instead of the new map's landmarks.
        val mapLandmarks = if (
            isCompletedWorld &&
            map.isEndless &&
            currentState.selectedThemeId == map.currentWorldCode
        ) {
            currentState.landmarks.map { it.copy(levelCompleted = true) }
        } else {
            map.landmarks.mapIndexed { index, landmark ->
                val landmarkIndex = index + 1
                // Landmark i, counted from 1, sits on the row of level 3i: landmark 2 goes with
                // level 6, which is row 11.
                val worldLevelNumber = landmarkIndex * 3
                val y = 2 * (worldLevelNumber - 1) + 1 // odd rows only
                val landmarkColumn = UrlUtils.triangleWave(landmarkIndex)
                MapLandmark(
                    row = y,
                    column = landmarkColumn,
                    flipHorizontal = UrlUtils.triangleWave(landmarkIndex) <= 2,
                    rivUrl = landmark.asset.url,
                    rivCode = landmark.asset.code,
                    unlockLevelNumber = landmark.unlockLevelNumber,
                    levelCompleted = landmark.unlockLevelNumber in completedLevelNumbers,
                    rewardGems = landmark.rewardGems,
                    rewardStars = landmark.rewardStars,
                )
            }
        }
        // Takes the gameplay theme's accent colour when it is present and not blank, and the
        // world's own colour otherwise.
        val worlds = map.worlds.map { world ->
            MapWorld(
                themeId = world.code,
                name = world.name,
                themeColorHex = world.gameplayTheme?.accentDefaultHex
                    ?.takeIf { it.isNotBlank() }
                    ?: world.themeColorHex,
                locked = world.state == WorldState.LOCKED,
                rivUrl = world.asset.url,
                rivCode = world.asset.code,
            )
        }
        completionStore.setText(map.currentWorldCode)

        completionStore.setLoaded(map.isEndless)
        val currentLevelForTracking = mapLevels.firstOrNull { it.isCurrent }?.level?.number
        // The lap count is passed only for endless maps with a lap above zero, and the current
        // level only for endless maps; otherwise both are null.
        val totalStars = map.currentLap.takeIf { map.isEndless && it > 0 }
        completionStore.setPendingStars(totalStars)
        completionStore.setPendingGems(currentLevelForTracking.takeIf { map.isEndless })

        // Only when a previous load of the same world exists, which excludes the first load
        // because levels is empty then. Example: with reward landmarks at 3 and 6, 3 already
        // marked completed and levels 1 to 6 now completed, the result is {6}.
        val earnedLandmarkLevels = if (
            currentState.levels.isNotEmpty() &&
            currentState.selectedThemeId == map.currentWorldCode
        ) {
            val knownCompletedLevels = currentState.landmarks
                .filter { it.levelCompleted }
                .map { it.unlockLevelNumber }
            map.landmarks
                .filter { it.rewardGems > 0 || it.rewardStars > 0 }
                .map { it.unlockLevelNumber }
                .filter { it in completedLevelNumbers && it !in knownCompletedLevels }
                .toSet()
        } else {
            emptySet()
        }
        // New landmark rewards trigger a forced reload of remote rewards.
        if (earnedLandmarkLevels.isNotEmpty()) rewardsService.loadRemote(refresh = true)

        // Example: if the old current level was 4 and the new one is 5 in the same world, this
        // gives a move from 4 to 5. A lower level or a world change gives null.
        val fromLevelAvatarAnimation = currentLevelForTracking
            ?.takeIf { toLevel ->
                currentState.selectedThemeId == map.currentWorldCode &&
                    currentState.levels.firstOrNull { it.isCurrent }?.level?.number?.let {
                        toLevel > it
                    } == true
            }
            ?.let {
                // first cannot fail here, because takeIf already found a current level in the old
                // state.
                val fromLevel = currentState.levels.first { level -> level.isCurrent }.level.number
                AvatarTransitionRequest(fromLevel, it)
            }

        // Copying from the previous state keeps worldTransition, worldsAutoOpenPending and
        // globeCenter as they were.
        val nextState = currentState.copy(
            isLoading = false,
            loadFailed = false,
            selectedThemeId = map.currentWorldCode,
            currentPathCode = map.currentPathCode,
            slices = slices,
            imageScale = AVATAR_SCALE,
            landmarks = mapLandmarks,
            earnedLandmarkLevels = earnedLandmarkLevels,
            levels = mapLevels,
            worlds = worlds,
            isEndlessWorld = map.isEndless,
            currentLap = map.currentLap,

            // Without a newly detected level change, the previous avatar transition is kept.
            avatarTransition = fromLevelAvatarAnimation ?: currentState.avatarTransition,
        )
        return nextState
    }

    /**
     * Hands the landmark asset URL and code to the manager and returns whatever bytes it gives
     * back.
     */
    suspend fun downloadMapBytes(url: String, code: String): ByteArray? {
        return puzzleWorldMapManager.loadLandmarkRiv(assetUrl = url, assetLabel = code)
    }

    /**
     * Without an explicit next world, takes the entry after the completed one in state order. For
     * worlds [a, b, c], completing b gives c and completing c gives null; an unknown code yields
     * index -1 and so returns a.
     */
    private fun resolveThemeId(completion: PuzzleWorldCompletion): String? =
        completion.nextWorldCode ?: run {
            val currentCode = completion.completedWorldCode
            val worlds = container.stateFlow.value.worlds
            val currentIdx = worlds.indexOfFirst { it.themeId == currentCode }
            worlds.getOrNull(currentIdx + 1)?.themeId
        }

    // Waits for the portal to be covered, giving up after a timeout.
    private suspend fun awaitPortalCovered(signal: CompletableDeferred<Unit>) {
        // The timeout returns null instead of throwing, so the wait simply ends after 2800 ms if
        // the view never reports the portal as covered.
        withTimeoutOrNull(PORTAL_COVERED_TIMEOUT_MS) { signal.await() }
        // A newer signal set while waiting is left in place.
        if (portalCoveredSignal === signal) portalCoveredSignal = null
    }

    private fun clearLoadInProgress() {
        loadInProgress = false
    }

    private fun setPortalCoveredSignal(signal: CompletableDeferred<Unit>?) {
        portalCoveredSignal = signal
    }

    private fun trackMainProgression() {
        val state = container.stateFlow.value
        // No event is sent when the selected world id matches no world entry.
        val currentWorld = state.findSelectedWorld() ?: return
        tracker.trackEvent(
            PuzzleMapViewedEvent(
                worldId = currentWorld.themeId,
                worldTheme = themeFromAssetUrl(currentWorld.rivUrl),
                activePathType = if (state.isEndlessWorld) PuzzleTrack.RAINBOW_ROAD else PuzzleTrack.MAIN_PROGRESSION,
                unlockedLevelCount = state.levels.count { !it.locked },
            ),
        )
    }

    /**
     * Reports the worlds view with the selected world id, which may be null, and the number of
     * unlocked worlds.
     */
    private fun trackWorldCompleted() {
        val state = container.stateFlow.value
        tracker.trackEvent(
            PuzzleMapWorldsViewViewedEvent(
                currentWorldId = state.findSelectedWorld()?.themeId,
                worldsUnlockedCount = state.worlds.count { !it.locked },
            ),
        )
    }

    /**
     * Refreshes the selected world from the network. A failure is only logged, with no error
     * state, so the current map stays visible.
     */
    private suspend fun Syntax<State, ViewEffect>.mapRefreshEffect() {
        try {
            val refreshedMap = fetchMap(themeId = state.selectedThemeId, useCacheOnly = false)
            reduce { refreshedMap }
        } catch (e: Exception) {
            e.rethrowIfCancellation()
            Log2.errorWithThrowable("PuzzleWorldMapViewModel", e, "Failed to refresh map")
        } finally {
            // Clears the flag that the OnResume branch set before launching this intent.
            clearLoadInProgress()
        }
    }

    private suspend fun Syntax<State, ViewEffect>.solvePuzzleClickedAction() {
        SolvePuzzleClickedAction(this@PuzzleWorldMapViewModel).invoke(this)
    }

    private suspend fun Syntax<State, ViewEffect>.onShowWorldsAction() {
        trackWorldCompleted()
        postSideEffect(ViewEffect.ShowWorldsDialog)
    }

    /**
     * Clearing the request stops the view from replaying the move, and only a later fetchMap can
     * create a new one.
     */
    private suspend fun Syntax<State, ViewEffect>.avatarTransitionFinishedEffect() {
        reduce { state.copy(avatarTransition = null) }
    }

    override fun onCreated() {
        dispatchEvent(Event.OnCreate)
    }

    override fun handleEvent(event: Event): Any = when (event) {
        Event.OnCreate, Event.OnRetryClicked -> loadMap()
        Event.OnResume -> {
            // The flag flips on the first resume without loading, and only later resumes start a
            // refresh.
            if (!initialResumeSeen) {
                initialResumeSeen = true
            } else if (!loadInProgress) {
                loadInProgress = true
                intent { mapRefreshEffect() }
            }
            Unit
        }

        is Event.OnGlobePositioned -> intent { reduce { state.copy(globeCenter = event.center) } }

        is Event.OnPortalCovered -> {
            // Does nothing when no wait is pending. Completing an already completed deferred has
            // no further effect.
            portalCoveredSignal?.complete(Unit)
            Unit
        }

        Event.OnSolvePuzzleClicked -> intent { solvePuzzleClickedAction() }
        Event.OnShowWorlds -> intent { onShowWorldsAction() }

        // Ends loading and shows the failed state, which OnRetryClicked leaves by running loadMap
        // again.
        Event.OnMapError -> intent { reduce { state.copy(isLoading = false, loadFailed = true) } }

        Event.OnAvatarTransitionFinished -> intent { avatarTransitionFinishedEffect() }
    }

    companion object {
        /**
         * Applied as imageScale on every fetched state, replacing the initial value of 1.
         */
        private const val AVATAR_SCALE = 3f
        private const val PORTAL_COVERED_TIMEOUT_MS = 2800L
    }

    internal data class AvatarTransitionRequest(
        val fromLevelNumber: Int,
        val toLevelNumber: Int,
    ) {
        /**
         * True when the avatar is already on the target level.
         */
        val isFinished: Boolean
            get() = fromLevelNumber == toLevelNumber
    }

    /**
     * row is the odd grid row and column is 1 to 3 from the zig-zag layout described in fetchMap.
     */
    internal data class MapLevel(
        val row: Int,
        val column: Int,
        val locked: Boolean,
        val isCurrent: Boolean,
        val level: PuzzleWorldLevel,
    )

    internal data class MapWorld(
        val themeId: String,
        val name: String,
        val themeColorHex: String,
        val locked: Boolean,
        val rivUrl: String,
        val rivCode: String,
    )

    internal data class MapLandmark(
        val row: Int,
        val column: Int,
        val flipHorizontal: Boolean,
        val rivUrl: String,
        val rivCode: String,
        val unlockLevelNumber: Int,
        val levelCompleted: Boolean,
        val rewardGems: Int,
        val rewardStars: Int,
    )

    /**
     * One-off commands for the view, posted as side effects rather than kept in State.
     */
    sealed class ViewEffect {
        data object ShowWorldsDialog : ViewEffect()
        data object DismissWorldsDialog : ViewEffect()
        data object ShowClouds : ViewEffect()
        data object HideClouds : ViewEffect()
        data class NavigateToSolve(
            val pathCode: String,
            val worldCode: String,
            val progress: LevelProgress?,
        ) : ViewEffect()
    }

    data class State(
        val isLoading: Boolean,
        val loadFailed: Boolean,
        val selectedThemeId: String,
        val currentPathCode: String,
        val slices: List<ImageBitmap>,
        val imageScale: Float,
        val landmarks: List<MapLandmark>,
        val earnedLandmarkLevels: Set<Int>,
        val worldTransition: WorldMapPhase,
        val worldsAutoOpenPending: Boolean,
        val levels: List<MapLevel>,
        val worlds: List<MapWorld>,
        val isEndlessWorld: Boolean,
        val currentLap: Int,
        val avatarTransition: AvatarTransitionRequest?,
        val globeCenter: Offset,
    ) {
        /**
         * Returns null when the selected id matches no world, as before the first successful load.
         */
        fun findSelectedWorld(): MapWorld? = worlds.find { it.themeId == selectedThemeId }
    }

    internal sealed interface Event {
        data object OnCreate : Event
        data object OnResume : Event
        data class OnGlobePositioned(val center: Offset) : Event
        data object OnSolvePuzzleClicked : Event
        data object OnShowWorlds : Event
        data object OnRetryClicked : Event
        data object OnMapError : Event
        data object OnAvatarTransitionFinished : Event
        data object OnPortalCovered : Event
    }
}
