package com.cydario.utils_ui.compose.component

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/** Lays the content out in a square as large as its bigger side, centered inside it. */
class SquareLayout : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // The content keeps its own size. Only the reported square grows, so 40x30 content gives a
        // 40x40 layout.
        val measured = measurable.measure(constraints)
        val max = Math.max(measured.width, measured.height)

        return measureScope.layout(max, max, placementBlock = CenterPlacementBlock(measured, max))
    }
}
