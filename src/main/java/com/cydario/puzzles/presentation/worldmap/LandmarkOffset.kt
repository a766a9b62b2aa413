/*
 * Computes a landmark's pixel offset on the world map from the list's scroll position and a
 * progress value. The x stays at centerX, while y scrolls faster than the list and wraps around a
 * track of trackLength.
 */
package com.cydario.puzzles.presentation.worldmap

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class LandmarkOffset(
    private val layout: LazyListState,
    private val spacing: Float,
    private val progressProvider: () -> Float,
    private val cellSize: Float,
    private val startY: Float,
    private val index: Int,
    private val trackLength: Float,
    private val centerX: Float,
    private val itemWidth: Float,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        val topOff = layout.firstVisibleItemIndex * spacing + layout.firstVisibleItemScrollOffset
        // Scaling the list scroll by 1.5 makes landmarks move faster than the path, giving a
        // parallax effect.
        val scrollTo = topOff * 1.5f
        val progressOffset = progressProvider()
        // Progress 1 adds nothing, while progress 0 pushes the landmark three cells further down.
        val offset = (1f - progressOffset) * 3f
        val yPx = startY - (index * cellSize) + scrollTo + offset * cellSize + cellSize
        // Wrap into [0, trackLength) so a landmark past the top continues from the bottom.
        val wrapped = ((yPx % trackLength) + trackLength) % trackLength
        // For example, yPx -50 with trackLength 1000 wraps to 950, and the result is then shifted
        // up by one cell and half the item width.
        val wrappedY = wrapped - cellSize - itemWidth / 2

        return IntOffset(
            x = centerX.roundToInt(),
            y = wrappedY.roundToInt(),
        )
    }
}
