/*
 * Measures a row of tabs inside a SubcomposeLayout: it subcomposes the tab content, gives every
 * tab the height of the tallest one, and adds widths, spacing and padding to find the row size.
 * The class is a function type, so it can be passed straight in as the measure policy. Placement
 * is handed to IndicatorPlacementLayout, along with the measured tabs, the selected index and the
 * indent, inflate and indicator states, which are passed on unchanged.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.math.max

/**
 * A new instance is needed when selectedIndex changes, since the index is held as a plain Int and
 * not as state.
 */
class TabRowMeasurePolicy(
        val contentPadding: PaddingValues,
        val verticalSpacing: Dp,
        val horizontalSpacing: Dp,
        val tabsContent: @Composable () -> Unit,
        val indentState: MutableState<Dp>,
        val inflateState: MutableState<Dp>,
        val selectedIndex: Int,
        val indicatorOffsetState: MutableFloatState,
        val indicatorWidthState: MutableFloatState,
        val indicatorContent: @Composable () -> Unit
    ) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {
        /**
         * Runs on each measure pass; every Dp value is turned into pixels with the scope's
         * density.
         */
        override fun invoke(measureScope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult =
            measureScope.run {
                // Resolved with the layout direction, so in right-to-left layouts start and end
                // padding trade sides.
                val startPaddingPx = contentPadding.calculateStartPadding(layoutDirection).roundToPx()
                // Start and end padding together
                val horizontalPaddingPx = contentPadding.calculateEndPadding(layoutDirection).roundToPx() + startPaddingPx
                val topPaddingPx = contentPadding.calculateTopPadding().roundToPx()
                val bottomEdgePadding = contentPadding.calculateBottomPadding().roundToPx()
                val spacingPx = horizontalSpacing.roundToPx()
                val verticalSpacingPx = verticalSpacing.roundToPx()

                // The tab slot id keeps the tab composition apart from other slots in the same
                // layout.
                val tabMeasurables = subcompose(IndicatorSlot.Tab, tabsContent)
                val maxTabHeight = tabMeasurables.fold(0) { currentMax, measurable ->
                    val tabMaxIntrinsicHeight = measurable.maxIntrinsicHeight(Int.MAX_VALUE)
                    max(currentMax, tabMaxIntrinsicHeight)
                }
                // Example: top 8, bottom 8, tallest tab 40 and vertical spacing 4 give a height of
                // 60.
                val totalHeight = topPaddingPx + bottomEdgePadding + maxTabHeight + verticalSpacingPx

                // Equal min and max heights force each tab to exactly the tallest height, while
                // the parent's width limits stay.
                val childConstraint = constraints.copy(
                    minHeight = maxTabHeight,
                    maxHeight = maxTabHeight
                )

                val tabPlaceables = tabMeasurables.map { it.measure(childConstraint) }

                // Spacing goes only between tabs: paddings 16+16 and tabs 50, 60, 70 with spacing
                // 8 give 32+50+8+60+8+70 = 228; with no tabs the width is just the padding.
                val layoutWidth = tabPlaceables.foldIndexed(
                    horizontalPaddingPx
                ) { index: Int, sum: Int, placeable: Placeable ->
                    val postTabSpacing = if (index == tabPlaceables.size - 1) 0 else spacingPx
                    sum + placeable.width + postTabSpacing
                }

                // Only the start padding and top padding are passed on for placement; end and
                // bottom padding only affect the size.
                layout(
                    width = layoutWidth,
                    height = totalHeight,
                    placementBlock = IndicatorPlacementLayout(
                        horizontalPadding = startPaddingPx,
                        tabPlaceables = tabPlaceables,
                        indentColors = indentState,
                        inflateColors = inflateState,
                        measureScope = measureScope,
                        maxTabHeight = maxTabHeight,
                        verticalSpacingPx = verticalSpacingPx,
                        verticalPadding = topPaddingPx,
                        selectedIndex = selectedIndex,
                        horizontalSpacingPx = spacingPx,
                        indicatorOffsetState = indicatorOffsetState,
                        indicatorWidthState = indicatorWidthState,
                        indicatorContent = indicatorContent
                    )
                )
            }
    }
