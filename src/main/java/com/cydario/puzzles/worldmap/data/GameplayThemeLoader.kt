package com.cydario.puzzles.worldmap.data

import com.cydario.logging.Log2
import com.cydario.utils.rethrowIfCancellation

/**
 * Loads the gameplay theme for the puzzle world with the given id.
 *
 * @param manager the world map manager used to look up the world index
 * @param worldId the id of the puzzle world
 */
internal class GameplayThemeLoader(
    private val manager: PuzzleWorldMapManager,
    private val worldId: String?,
) {

    /**
     * Null both when no world matches worldId and when any lookup throws.
     */
    suspend operator fun invoke() = try {
        manager.selectPuzzleWorld(
            manager.fetchWorldIndex(manager.userDataStorage.username, true),
            worldId,
        )
            ?.gameplayTheme
    } catch (exception: Exception) {
        // Cancellation must escape; only other failures are logged and mapped to null.
        exception.rethrowIfCancellation()
        Log2.errorWithThrowable(
            "PuzzleWorldMapManager",
            exception,
            "Failed to load the gameplay theme for $worldId",
        )
        null
    }
}
