/*
 * Measures children into a single row that never wraps. When their max intrinsic widths plus
 * spacing fit within maxWidth, each child gets its own width; otherwise the width is shared out
 * with the narrowest children served first. Positions then come from the horizontal arrangement,
 * and RowContentPlacer places each child at its x, aligned vertically within the tallest child's
 * height.
 */
package com.cydario.utils_ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints
import java.util.ArrayList

private class FlowRowMeasurePolicy(
    private val horizontalArrangement: Arrangement.Horizontal,
    private val alignment: Alignment.Vertical,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val horizontalSpacing = this.run { horizontalArrangement.spacing.roundToPx() }

        // Spacing only sits between children, so n children need n-1 gaps, and with no children
        // there are none.
        val totalSpacing = if (measurables.isEmpty()) 0 else horizontalSpacing*(measurables.size-1)

        val preferredWidths = ArrayList(measurables.map { it.maxIntrinsicWidth(Int.MAX_VALUE) })
        var totalPreferredWidth = preferredWidths.sum() + totalSpacing

        val measuredWidths = IntArray(measurables.size)
        // prioritizing the short items. spending all available width on big items is stupid.
        if (totalPreferredWidth <= constraints.maxWidth) {
            preferredWidths.indices.forEach { measuredWidths[it] = preferredWidths[it] }
        }
        else
        {
            var remainingWidth = (constraints.maxWidth - totalSpacing).coerceAtLeast(0)
            var remainingItems = measurables.size
            // Narrowest first, each child gets its preferred width if that fits in an equal share
            // of what is left, and otherwise exactly that share. With maxWidth 100, no spacing and
            // preferred [10, 80, 60]: 10 fits the share of 33, 60 exceeds 45, and 80 exceeds 45,
            // giving [10, 45, 45].
            val indecesSortedByWidth = preferredWidths.indices.sortedWith(SizeIndexComparator(preferredWidths))
            indecesSortedByWidth.forEach { index ->
                val preferred = preferredWidths[index]
                val equalSlice = remainingWidth/remainingItems
                if (preferred <= equalSlice) {
                    measuredWidths[index] = preferred
                    remainingWidth -= preferred
                }
                else{
                    measuredWidths[index] = equalSlice
                    remainingWidth -= equalSlice
                }
                remainingItems--
            }
        }

        // Each child is measured with maxWidth capped at its share and minWidth 0, so its actual
        // width may be smaller, and that actual width is what the arrangement uses.
        val placeables = ArrayList(measurables.mapIndexed { index, measurable ->
            measurable.measure(constraints.copy(minWidth = 0, maxWidth = measuredWidths[index]))
        })

        val layoutHeight = placeables.maxOfOrNull { it.height } ?: 0
        // The row is as wide as its preferred content, capped at maxWidth and raised to minWidth.
        val layoutWidth = if (totalPreferredWidth > constraints.maxWidth) constraints.maxWidth else totalPreferredWidth
        val finalWidth = if (layoutWidth < constraints.minWidth) constraints.minWidth else layoutWidth

        val widths = IntArray(placeables.size) { placeables[it].width }
        val xPositions = IntArray(placeables.size)
        with(horizontalArrangement) { arrange(finalWidth, widths, layoutDirection, xPositions) }

        return layout(finalWidth, layoutHeight, placementBlock = RowContentPlacer(placeables, alignment, layoutHeight, xPositions))
    }

    private class SizeIndexComparator(private val widths: ArrayList<Int>) : Comparator<Int> {
        override fun compare(a: Int, b: Int): Int = compareValues(widths[a], widths[b])
    }
}
