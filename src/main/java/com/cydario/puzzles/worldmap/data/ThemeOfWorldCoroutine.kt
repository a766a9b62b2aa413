package com.cydario.puzzles.worldmap.data

import com.cydario.logging.Log2
import com.cydario.puzzles.worldmap.model.themeFromAssetUrl
import com.cydario.utils.rethrowIfCancellation

/**
 * Resolves the theme of a single world from the URL of its asset. An unknown world, a world
 * without an asset and any lookup failure all resolve as an empty URL.
 */
class ThemeOfWorldCoroutine(
    private val manager: PuzzleWorldMapManager,
    private val worldCode: String,
) {
    suspend fun themeOfWorld() = try {
        val assetUrl = manager.getCurrentWorldIndex(true)
            .firstOrNull { it.code == worldCode }?.asset?.url
        // A missing world or asset falls back to the empty URL.
        themeFromAssetUrl(assetUrl ?: "")
    } catch (e: Exception) {
        // Cancellation must propagate; swallowing it would turn a cancelled lookup into an
        // empty-URL theme.
        e.rethrowIfCancellation()
        Log2.errorWithThrowable("PuzzleWorldMapManager", e, "Failed to look up the theme of $worldCode")
        themeFromAssetUrl("")
    }
}
