/*
 * Placement step for a horizontal row of items plus an optional indicator, run inside a subcompose
 * measure pass. Items are placed left to right from startOffset with fixed spacing. While placing
 * them, the selected item's x and width are written into caller-owned mutable states. The
 * indicator is then placed from two separate offset and size states.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

class IndicatorPlacementLayout(
    private val startOffset: Int,
    private val placeables: ArrayList<Placeable>,
    private val indicatorOffsetState: State<Int>?,
    private val indicatorSizeState: State<Int>?,
    private val subcomposeScope: SubcomposeMeasureScope,
    private val indicatorPaddingStart: Int,
    private val indicatorPaddingEnd: Int,
    private val crossAxisOffset: Int,
    private val selectedIndex: Int,
    private val itemSpacing: Int,
    private val selectedOffset: MutableIntState,
    private val selectedSize: MutableIntState,
    private val indicatorContent: @Composable () -> Unit,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        var itemOffset = startOffset
        placeables.forEachIndexed { index, placeable ->
            placementScope.run {
                placeable.placeRelative(
                    x = itemOffset,
                    y = crossAxisOffset,
                )
                if (selectedIndex == index) {
                    selectedOffset.intValue = itemOffset
                    selectedSize.intValue = placeable.width
                }
                // With startOffset 16, widths 80 and 60 and spacing 8, the items land at x 16 and
                // 104.
                itemOffset += placeable.width + itemSpacing
            }
        }
        // The indicator is subcomposed during placement, only when both states exist, so it reads
        // their current values. Its height is the two paddings summed, for example 4 + 4 gives 8
        // px, and it shares the items' crossAxisOffset.
        if (indicatorOffsetState != null && indicatorSizeState != null) {
            subcomposeScope.subcompose(LayoutSlot.Indicator) { indicatorContent() }
                .first()
                .measure(
                    Constraints.fixed(
                        width = indicatorSizeState.value,
                        height = indicatorPaddingStart + indicatorPaddingEnd,
                    ),
                ).also { placeable ->
                    placementScope.run {
                        placeable.placeRelative(
                            x = indicatorOffsetState.value,
                            y = crossAxisOffset,
                        )
                    }
                }
        }
    }
}
