/*
 * Looks up a landmark's rank among a world's sorted unlock levels, and logs any failure other than
 * cancellation and returns null.
 */
package com.cydario.puzzles.worldmap.data

import com.cydario.logging.Log2
import com.cydario.utils.rethrowIfCancellation

internal class LandmarkIndexLookup(
    private val manager: PuzzleWorldMapManager,
    private val worldId: String,
    private val landmarkId: Int,
) {

    /** Returns the 1-based position of the landmark within the world, or null if it is not there. */
    suspend operator fun invoke(): Int? = try {
        val world = manager.getWorld(manager.userDataStorage.username, worldId, true)
        // Matches landmarkId against unlock_level_number values, not against landmark ids: for
        // example, levels [12, 3, 7] sort to [3, 7, 12], so landmarkId 7 gives index 1 and the
        // result 2.
        val index = world.landmarks
            .map { it.unlock_level_number }
            .sorted()
            .indexOf(landmarkId)
        if (index < 0) null else index + 1
    } catch (exception: Exception) {
        exception.rethrowIfCancellation()
        Log2.errorWithThrowable(
            "PuzzleWorldMapManager",
            exception,
            "Failed to look up the landmarks of $worldId",
        )
        null
    }
}
