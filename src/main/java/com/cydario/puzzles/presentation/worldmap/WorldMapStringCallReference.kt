/*
 * Adapts the view model's downloadMapBytes to a suspend function of two strings, passing both
 * through unchanged.
 */
package com.cydario.puzzles.presentation.worldmap

internal class WorldMapStringCallReference(
    private val receiver: PuzzleWorldMapViewModel
) : suspend (String, String) -> Any? {
    override suspend operator fun invoke(p0: String, p1: String): Any? =
        receiver.downloadMapBytes(p0, p1)
}
