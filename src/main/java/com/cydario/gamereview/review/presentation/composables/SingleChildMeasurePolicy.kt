/*
 * Sizes a layout to its first child, measured under the incoming constraints and placed at the
 * top-left corner. Intrinsic widths are reported as zero, so this layout adds nothing to a
 * parent's intrinsic-width query. Intrinsic heights are forwarded to the first child.
 */
package com.cydario.gamereview.review.presentation.composables

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

/** Takes the size of its first child; reports no intrinsic width. */
internal object SingleChildMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Throws NoSuchElementException when there are no children, and any later children are
        // never measured or placed.
        val placeable = measurables.first().measure(constraints)
        return layout(
            placeable.width,
            placeable.height,
        ) { placeable.place(x = 0, y = 0) }
    }

    /**
     * Zero, whatever the children or height.
     */
    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int,
    ): Int = 0

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int,
    ): Int = 0

    /**
     * Passes the given width straight to the first child and, like measure, fails when there are
     * no children.
     */
    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int,
    ): Int = measurables.first().minIntrinsicHeight(width)

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int,
    ): Int = measurables.first().maxIntrinsicHeight(width)
}
