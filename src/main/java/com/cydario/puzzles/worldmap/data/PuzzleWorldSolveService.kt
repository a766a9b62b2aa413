/*
 * Sends puzzle attempts and skips to the puzzle-world backend and turns the replies into outcomes
 * for callers, while keeping the stored world progress in step. attemptPuzzle is the main path: it
 * posts the attempt, passes earned rewards on to the rewards service, stamps a world start time,
 * lets computePathChange update the shared WorldMapStateHolder, and tracks analytics for completed
 * worlds and Rainbow Road laps. The holder's text, isLoaded, pendingStars and pendingGems are used
 * as the current world code, the Rainbow Road flag, and the stored lap and level, so the order in
 * which they are read and written matters. Network work runs on the IO dispatcher, and failures
 * become error states rather than exceptions, except for cancellation.
 */
package com.cydario.puzzles.worldmap.data

import app.puzzle.AttemptPuzzleRequest
import app.puzzle.AttemptPuzzleResponse
import app.puzzle.PuzzleWorldRewardEvent
import app.puzzle.PuzzleWorldRewardType
import app.puzzle.PuzzleWorldService
import app.puzzle.SkipPuzzleRequest
import app.puzzle.WorldState
import com.cydario.analytics.event.puzzles.PuzzleMapRainbowRoadLoopCompletedEvent
import com.cydario.analytics.event.puzzles.PuzzleMapWorldCompletedEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.api.internal.ServerErrorExtractor
import com.cydario.logging.Log2
import com.cydario.puzzles.model.PuzzlePreferences
import com.cydario.puzzles.worldmap.model.PuzzleWorldGameplayTheme
import com.cydario.rewards.data.RewardsService
import com.cydario.utils.interfaces.Clock
import com.cydario.utils.rethrowIfCancellation
import java.io.IOException
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Keeps no state of its own beyond its collaborators; all progress lives in completionStore and
 * puzzleStorage, so every caller sees the same world code and lap.
 */
internal class PuzzleWorldSolveService(
    internal val service: PuzzleWorldService,
    internal val errorExtractor: ServerErrorExtractor,
    private val rewardsService: RewardsService,
    private val completionStore: WorldMapStateHolder,
    private val mapManager: PuzzleWorldMapManager,
    private val puzzleStorage: PuzzlePreferences,
    private val timeProvider: Clock,
    private val tracker: AmplitudeTracker,
) {

    suspend fun attemptPuzzle(puzzleId: Long, pathCode: String, isSolved: Boolean, correctMoves: Int, seconds: Int): SolveOutcome = withContext(Dispatchers.IO) {
        // The world code is read before computePathChange can overwrite it, so the start-time
        // check and the landmark index below refer to the world the attempt was made in.
        val sourceWorldCode = completionStore.text
        try {
            val response = service.attemptPuzzle(
                request = AttemptPuzzleRequest(
                    puzzle_id = puzzleId,
                    path_code = pathCode,
                    is_solved = isSolved,
                    correct_moves = correctMoves,
                    seconds = seconds,
                ),
                emptyMap(),
            )
            Log2.debug(
                tag,
                "AttemptPuzzle($puzzleId, isSolved=$isSolved, correctMoves=$correctMoves) -> " +
                    "level=${response.level}, worldState=${response.world_state}, " +
                    "unlockedLandmark=${response.unlocked_landmark}, ratingChange=${response.rating_change}, " +
                    "storyProgress=${response.story_progress}, rainbowRoadProgress=${response.rainbow_road_progress}, " +
                    "rewards=${response.rewards}"
            )
            // Rewards are handed out before any progress handling, so they are granted even if a
            // later step throws and the call returns Failed.
            submitRewards(response.rewards)
            // Remembers when the player first solved a puzzle in this story world
            if (sourceWorldCode != null && !completionStore.isLoaded && puzzleStorage.getPuzzleWorldStartedAt(sourceWorldCode) == null) {
                // The stamp is set once per world and only while Rainbow Road is not active;
                // trackProgressEvents reads and clears it when that world is completed.
                puzzleStorage.setPuzzleWorldStartedAt(timeProvider.now(), sourceWorldCode)
            }

            // computePathChange writes to completionStore, so it has to run after sourceWorldCode
            // and the isLoaded check above have read the old state.
            val pathChange = computePathChange(response)
            if (pathChange != null) {
                trackProgressEvents(pathChange, response.rewards)
            }

            val mappedProgress = response.toLandmark()
            // A missing progress mapping is only logged; the outcome is still Recorded, with null
            // progress.
            if (mappedProgress == null) {
                Log2.error(tag, "AttemptPuzzle($puzzleId) reported no usable level progress")
            }

            val ratingChange = response.rating_change
            // A rating of zero or below counts as absent, e.g. previous_rating 0 with new_rating
            // 1210 gives previousRating null and newRating 1210.
            val newRating = ratingChange?.new_rating?.takeIf { it > 0 }
            val previousRating = ratingChange?.previous_rating?.takeIf { it > 0 }
            // The level reward leaves out the landmark-unlock grant.
            val reward = EarnedRewardCalculator.sumEarnedRewards(response.rewards)
            val levelReward = EarnedRewardCalculator.sumEarnedRewards(
                response.rewards.filterNot { it.type == PuzzleWorldRewardType.PUZZLE_WORLD_REWARD_TYPE_LANDMARK_UNLOCKED },
            )
            // The id falls back to the level number, e.g. an empty asset code with unlock level 12
            // gives id "12"; the index is null when no world code was stored.
            val unlockedLandmark = response.unlocked_landmark?.let { landmark ->
                val name = landmark.asset?.code?.takeIf { it.isNotEmpty() } ?: landmark.unlock_level_number.toString()
                val landmarkIndex = sourceWorldCode?.let { puzzleWorldCode ->
                    mapManager.getLandmarkIndex(puzzleWorldCode, landmark.unlock_level_number)
                }
                UnlockedLandmark(id = name, index = landmarkIndex)
            }
            SolveOutcome.Recorded(
                progress = mappedProgress,
                newRating = newRating,
                reward = reward,
                levelReward = levelReward,
                unlockedLandmark = unlockedLandmark,
                previousRating = previousRating,
            )
        } catch (e: Exception) {
            // Rethrowing cancellation lets coroutine cancellation propagate; every other
            // exception, HTTP and IO errors included, is logged and becomes Failed.
            e.rethrowIfCancellation()
            Log2.errorWithThrowable(tag, e, "AttemptPuzzle($puzzleId) failed")
            SolveOutcome.Failed
        }
    }

    /** The next puzzle of the path, as [getNextPuzzle] loads it. */
    suspend fun fetchPuzzleProgress(pathCode: String): PuzzleLoadState = withContext(Dispatchers.IO) {
        // A fresh NextPuzzleCoroutine is built for each call with this service and the path code,
        // so nothing is kept between calls.
        NextPuzzleCoroutine(this@PuzzleWorldSolveService, pathCode).nextPuzzle()
    }

    /**
     * The next puzzle of the path; the request carries the path code alone, [worldCode] is not sent.
     */
    suspend fun getNextPuzzle(pathCode: String, worldCode: String): PuzzleLoadState = withContext(Dispatchers.IO) {
        // Does the same work as fetchPuzzleProgress.
        NextPuzzleCoroutine(this@PuzzleWorldSolveService, pathCode).nextPuzzle()
    }

    /**
     * Reports the puzzle as skipped and returns the next puzzle, if the backend sent one.
     */
    suspend fun skipPuzzle(puzzleId: Long, pathCode: String, correctMoves: Int, seconds: Int): PuzzleLoadState = withContext(Dispatchers.IO) {
        try {
            val response = service.skipPuzzle(
                request = SkipPuzzleRequest(
                    puzzle_id = puzzleId,
                    path_code = pathCode,
                    correct_moves = correctMoves,
                    seconds = seconds,
                ),
                emptyMap(),
            )
            val puzzle = response.puzzle
            // A puzzle id of 0 is treated as no puzzle, so the caller gets Empty instead of a
            // Loaded state.
            if (puzzle != null && puzzle.puzzleId != 0L) {
                PuzzleLoadState.Loaded(puzzle.toPuzzle())
            } else {
                PuzzleLoadState.Empty
            }
        } catch (e: Exception) {
            e.rethrowIfCancellation()
            Log2.errorWithThrowable(tag, e, "SkipPuzzle($puzzleId) failed")
            when {
                e is IOException -> PuzzleLoadState.NetworkError
                // The Twirp codes already_exists and not_found mean there is no next puzzle rather
                // than an error; any other HTTP error gives GenericError.
                e is HttpException && errorExtractor.toTwirpError(e).code in ignoredErrorCodes ->
                    PuzzleLoadState.Empty
                else -> PuzzleLoadState.GenericError
            }
        }
    }

    /**
     * Updates the stored world progress from the attempt response and returns the resulting
     * [PathChange], or null when neither a world nor a Rainbow Road lap was completed.
     */
    private suspend fun computePathChange(response: AttemptPuzzleResponse): PathChange? {
        val pendingWorldCode = completionStore.text
        // The flag and the lap are captured before any write below, so the returned PathChange
        // describes the state before this response.
        val wasRainbowRoad = completionStore.isLoaded
        val recordedLap = completionStore.pendingStars

        val storyWorldCode = response.story_progress?.current_world_code?.takeIf { it.isNotEmpty() }
        if (storyWorldCode != null) {
            // The story world replaces the stored code at once, and this holds even when the
            // method later returns null.
            completionStore.text = storyWorldCode
        }
        // Example: stored "a" and reply "b" is a roll; the same code, or no stored code, is not.
        val worldRoll = storyWorldCode != null && pendingWorldCode != null && storyWorldCode != pendingWorldCode
        // Rainbow Road progress without story progress starts Rainbow Road, unless it was already started.
        val isRainbowRoadProgress = storyWorldCode == null && response.rainbow_road_progress != null && !completionStore.isLoaded

        if (isRainbowRoadProgress) {
            // Entering Rainbow Road also moves the stored code to the map manager's next world,
            // when there is one; the old code stays in pendingWorldCode as the witness below.
            completionStore.setLoaded(true)
            if (pendingWorldCode != null) {
                mapManager.getNextWorldCode(pendingWorldCode)
                    ?.let { completionStore.text = it }
            }
        }
        var isCycle = false
        // Laps are only checked when this reply neither rolled the world nor started Rainbow Road;
        // a lap of 0 leaves the stored lap and level untouched.
        if (!worldRoll && !isRainbowRoadProgress) {
            response.rainbow_road_progress?.takeIf { progress -> progress.current_lap > 0 }?.let { progress ->
                val storedStars = completionStore.pendingStars
                val storedGems = completionStore.pendingGems
                // Example: stored lap 2 at level 7; a reply with lap 3 level 1 counts as a lap,
                // while lap 2 level 8 does not. With nothing stored yet, the first reply never
                // counts.
                completionStore.pendingStars = progress.current_lap
                completionStore.pendingGems = progress.current_level
                // A lap is completed when the lap counter advances, or the level drops below the stored one.
                isCycle = (storedStars != null && progress.current_lap > storedStars) ||
                        (storedGems != null && progress.current_level < storedGems)
            }
        }

        // Without a completed world, a roll, a lap or a Rainbow Road start there is nothing to
        // record.
        if (response.world_state != WorldState.WORLD_STATE_COMPLETED && !worldRoll && !isCycle && !isRainbowRoadProgress) {
            return null
        }
        // With no stored world code there is nothing to name as completed, so the result is null
        // even though the store may already have changed above.
        val witness = pendingWorldCode ?: return null
        // A lap keeps the same world as next; a completed world that the story still reports has
        // no next world; otherwise the story world is next, which is null when Rainbow Road just
        // started.
        completionStore.setPendingResult(when {
            isCycle -> PuzzleWorldCompletion(completedWorldCode = witness, nextWorldCode = pendingWorldCode)
            storyWorldCode == witness -> PuzzleWorldCompletion(completedWorldCode = witness, nextWorldCode = null)
            else -> {
                PuzzleWorldCompletion(
                    completedWorldCode = witness,
                    nextWorldCode = storyWorldCode,
                )
            }
        })

        // The story world is only reported outside Rainbow Road, and the lap is the one stored
        // before this reply, e.g. stored 2 with reply lap 3 reports loop 2.
        return PathChange(
            completedStoryWorld = if (wasRainbowRoad) null else witness,
            finishedLap = if (isCycle || (wasRainbowRoad && worldRoll)) recordedLap else null,
            loopsAgain = isCycle,
        )
    }

    /**
     * Passes the rewards earned by this attempt on to the rewards service.
     */
    private fun submitRewards(rewards: List<PuzzleWorldRewardEvent>) {
        // Nothing is awarded when the calculator returns null.
        val totals = EarnedRewardCalculator.sumEarnedRewards(rewards) ?: return
        rewardsService.award(stars = totals.stars, gems = totals.gems)
    }

    private suspend fun trackProgressEvents(pathChange: PathChange, rewards: List<PuzzleWorldRewardEvent>) {
        val completedWorldCode = pathChange.completedStoryWorld
        if (completedWorldCode != null) {
            // The start time is read before it is cleared.
            val solvedStartTime = puzzleStorage.getPuzzleWorldStartedAt(completedWorldCode)
            puzzleStorage.setPuzzleWorldStartedAt(startedAt = null, worldCode = completedWorldCode)
            val worldTheme = mapManager.getWorldTheme(completedWorldCode)
            // Counts changes of calendar date in the device zone, e.g. a start at 23:00 and an end
            // at 01:00 the next day gives 1; null when no start was recorded.
            val daysToComplete = solvedStartTime?.let {
                val endTime = timeProvider.now()
                val zone = ZoneId.systemDefault()
                val startDate = Instant.ofEpochMilli(it)
                    .atZone(zone)
                    .toLocalDate()
                val endDate = Instant.ofEpochMilli(endTime)
                    .atZone(zone)
                    .toLocalDate()
                ChronoUnit.DAYS.between(startDate, endDate).toInt()
            }
            tracker.trackEvent(
                PuzzleMapWorldCompletedEvent(
                    worldTheme = worldTheme,
                    worldId = completedWorldCode,
                    daysToComplete = daysToComplete,
                ),
            )
        }

        val completedLap = pathChange.finishedLap
        if (completedLap != null) {
            // These sums take every reward event of the reply, including the landmark-unlock grant
            // that levelReward leaves out.
            tracker.trackEvent(
                PuzzleMapRainbowRoadLoopCompletedEvent(
                    loopNumber = completedLap,
                    rewardGems = rewards.sumOf { it.gems },
                    rewardStars = rewards.sumOf { it.stars },
                    nextAction = if (pathChange.loopsAgain) {
                        PuzzleMapRainbowRoadLoopCompletedEvent.RainbowRoadNextAction.LOOP_AGAIN
                    } else {
                        PuzzleMapRainbowRoadLoopCompletedEvent.RainbowRoadNextAction.NEW_WORLD_UNLOCKED
                    },
                ),
            )
        }
    }

    /**
     * Reads the stored world code at call time, so after an attempt it reflects any change
     * computePathChange made.
     */
    suspend fun fetchWorldMap(): PuzzleWorldGameplayTheme? =
        mapManager.getGameplayTheme(completionStore.text)

    /**
     * Carries only what trackProgressEvents needs: the finished story world, the finished lap and
     * whether the road loops again.
     */
    private data class PathChange(
        val completedStoryWorld: String?,
        val finishedLap: Int?,
        val loopsAgain: Boolean,
    )

    private companion object {
        const val tag = "PuzzleWorldSolveService"
        // Twirp error codes that skipPuzzle turns into Empty.
        val ignoredErrorCodes = setOf("already_exists", "not_found")
    }
}
