/*
 * Finds the code of the world that comes after worldId in the current world index. It returns null
 * when worldId is not in the index, when it is the last entry, or when the lookup throws an
 * exception other than cancellation, which is logged.
 */
package com.cydario.puzzles.worldmap.data

import com.cydario.logging.Log2
import com.cydario.utils.rethrowIfCancellation

internal class NextWorldLookup(
    private val manager: PuzzleWorldMapManager,
    private val worldId: String,
) {
    suspend operator fun invoke(): String? =
        try {
            val worlds = manager.getCurrentWorldIndex(true)
            // Takes the first match, so a code that appears twice resolves from its earliest
            // entry.
            val currentIndex = worlds.indexOfFirst { it.code == worldId }
            if (currentIndex < 0) {
                null
            } else {
                worlds
                    .getOrNull(currentIndex + 1)
                    ?.code
            }
        } catch (exception: Exception) {
            exception.rethrowIfCancellation()
            Log2.errorWithThrowable(
                "PuzzleWorldMapManager",
                exception,
                "Failed to look up the world after $worldId",
            )
            null
        }
}
