/*
 * Measures a tab row in a subcompose layout. It splits the full width into equal tab widths and
 * gives every tab the tallest intrinsic height. It records the selected tab's x in tabStyle and
 * places an indicator, composed from content, behind the tabs. The indicator uses the Int in
 * indicatorPosition when one is present, and otherwise the recorded x.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.max

/**
 * Measures the tabs with equal widths, separated and surrounded by [tabSpacing].
 */
class TabLayoutMeasure(
    val tabs: @Composable () -> Unit,
    val tabSpacing: Int,
    val indicatorPosition: State<Any?>,
    val content: @Composable () -> Unit,
    val selectedTab: Int,
    val tabStyle: androidx.compose.runtime.MutableIntState,
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {
    override fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult = with(scope) {
        val contentWidth = constraints.maxWidth
        val measurables = subcompose(TabSlot.Tab, tabs)
        var tabWidth = 0
        if (measurables.size > 0) {
            // Width 400, spacing 8 and three tabs give (400 - 16 - 16) / 3 = 122 after integer
            // division; with no tabs the width stays 0.
            tabWidth = (contentWidth - tabSpacing * 2 - (measurables.size - 1) * tabSpacing) / measurables.size
        }
        var tabHeight = 0
        measurables.forEach { tab -> tabHeight = max(tab.maxIntrinsicHeight(tabWidth), tabHeight) }
        // tabSpacing above and below the tallest tab sets the row height.
        val contentHeight = tabSpacing * 2 + tabHeight
        val tabConstraints = Constraints(
            minWidth = tabWidth,
            maxWidth = tabWidth,
            minHeight = tabHeight,
            maxHeight = tabHeight,
        )
        val tabPlaceables = measurables.map { tab -> tab.measure(tabConstraints) }
        // The selected tab's x, which the indicator slides to. An index outside the tabs keeps the
        // previous one.
        if (selectedTab in tabPlaceables.indices) tabStyle.intValue = tabSpacing + selectedTab * (tabWidth + tabSpacing)
        // The indicator is measured to the same fixed size as a tab.
        val indicators = subcompose(TabSlot.Indicator, content).map { it.measure(tabConstraints) }
        layout(width = contentWidth, height = contentHeight) {
            // The indicator is placed first, so the tabs draw over it.
            val indicatorX = indicatorPosition.value as? Int ?: tabStyle.intValue
            indicators.forEach { it.placeRelative(x = indicatorX, y = tabSpacing) }
            // Tab i goes at tabSpacing + i * (tabWidth + tabSpacing); in the example, tab 1 lands
            // at 8 + 130 = 138, the same x stored when it is selected.
            tabPlaceables.forEachIndexed { index, placeable ->
                placeable.placeRelative(x = tabSpacing + index * (tabWidth + tabSpacing), y = tabSpacing)
            }
        }
    }
}
