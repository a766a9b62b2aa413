/*
 * A measure-and-place block for a custom layout that lets a child reach below the height it
 * reports to its parent. The child is placed at the top-left.
 */
package com.cydario.announcements.presentation

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

// Measures the content taller by the offset and reports a layout that much shorter.
class AnnouncementOffsetLayout(
    private val offset: Dp,
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(measureScope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val offsetPx = with(measureScope) { offset.roundToPx() }
        val newMaxHeight = when {
            // An unbounded maxHeight is left as is, because adding pixels to the infinity sentinel
            // would overflow Int.
            constraints.hasBoundedHeight -> constraints.maxHeight + offsetPx
            else -> constraints.maxHeight
        }
        val placeable = measurable.measure(
            constraints.copy(
                minHeight = constraints.minHeight + offsetPx,
                maxHeight = newMaxHeight,
            )
        )
        // Example: offset 8.dp at density 2 gives 16px. With maxHeight 400, the child may measure
        // 416 tall and the layout reports 400, so its bottom 16px overflow the slot.
        return measureScope.layout(placeable.width, placeable.height - offsetPx) {
            placeable.placeRelative(0, 0)
        }
    }
}
