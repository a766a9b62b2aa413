/*
 * Gives a Compose snap fling its target offset for a lazy list. On each call it reads the list's
 * current layout, so every offset is measured from the present scroll position. The centre comes
 * from computeLabelCenter, using the shift returned by the lambda at that moment.
 */
package com.cydario.puzzles.presentation.worldmap

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.lazy.LazyListState
import kotlin.math.abs
import kotlin.math.max
import kotlin.ranges.coerceIn

// Snaps to the visible item whose centre, clamped to the scroll bounds, lies nearest to half
// the decayed fling distance; there is no approach phase.
internal class SnapFlingBehavior(
    private val listState: LazyListState,
    private val decay: DecayAnimationSpec<Float>,
    private val centreShift: () -> Float,
) : SnapLayoutInfoProvider {
    override fun calculateSnapOffset(velocity: Float): Float {
        val layoutInfo = listState.layoutInfo
        val visibleItems = layoutInfo.visibleItemsInfo
        if (visibleItems.isEmpty()) {
            return 0f
        }

        val centre = computeLabelCenter(layoutInfo, centreShift())
        // The backward bound is known only once the first item is laid out. It is how far that
        // item sits before the viewport start: offset -40 gives 40. Otherwise the bound is
        // unlimited.
        val minOffset = if (visibleItems.first().index == 0) {
            max(0f, -visibleItems.first().offset.toFloat())
        } else {
            Float.MAX_VALUE
        }
        // The forward bound is how far the last item's end runs past the viewport end. With a
        // viewport of 0 to 1000 and the item ending at 1100, it gives 100. Otherwise the bound is
        // unlimited.
        val maxOffset = if (visibleItems.last().index == layoutInfo.totalItemsCount - 1) {
            val lastItem = visibleItems.last()
            max(
                0f,
                ((lastItem.offset + lastItem.size) - layoutInfo.viewportEndOffset + layoutInfo.viewportStartOffset).toFloat(),
            )
        } else {
            Float.MAX_VALUE
        }

        val flingDistance = decay.calculateTargetValue(0f, velocity) * 0.5f
        return visibleItems
            .map { item ->
                (item.offset + item.size / 2f - centre).coerceIn(-minOffset, maxOffset)
            }
            .minBy { abs(it - flingDistance) }
    }

    override fun calculateApproachOffset(velocity: Float, decayOffset: Float): Float = 0f
}
