/*
 * Provides a horizontally scrolling tab row with an indicator that animates under the selected
 * tab, plus the default indicator bar. ScrollableTabRow subcomposes the tabs and lays them in a
 * row inside contentPadding, with edgePadding between neighbours. During measurement it records
 * the selected tab's start and width in remembered state. That state drives animateIntAsState,
 * whose values size and position the indicator. The first measurement therefore places no
 * indicator, and the recomposition it triggers brings the indicator in.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.compose.theme.defaultBackgroundColor
import com.cydario.utils_ui.compose.theme.horizontalSpacing
import com.cydario.utils_ui.compose.theme.primaryText
import com.cydario.utils_ui.compose.theme.space8
import com.cydario.utils_ui.compose.theme.verticalSpacing

/** A rounded 4dp bar drawn along the bottom of the available space. */
@Composable
fun TabRowPlaceholder(modifier: Modifier = Modifier) {
    // Fills whatever size the indicator is measured at, so the bar always lands on that space's
    // bottom edge.
    Box(
        modifier = modifier
            .fillMaxSize()
    ) {
        // Only the bottom 4dp is painted; any height given above that stays empty.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .align(Alignment.BottomCenter)
                .background(Color.primaryText, RoundedCornerShape(space8))
        )
    }
}

/**
 * Tabs keep their own measured sizes and run from the start edge; the row is as wide as they need
 * and scrolls through scrollState.
 */
@Composable
fun ScrollableTabRow(
    modifier: Modifier,
    scrollState: ScrollState,
    selectedIndex: Int,
    contentPadding: PaddingValues = PaddingValues(
        start = horizontalSpacing,
        top = 12.dp,
        end = horizontalSpacing,
        bottom = verticalSpacing
    ),
    edgePadding: Dp = verticalSpacing,
    indicator: @Composable () -> Unit = { TabRowPlaceholder() },
    tabs: @Composable () -> Unit
) {
    // The indicator's fixed height; its width follows the selected tab.
    val indicatorHeight = verticalSpacing
    // Start of the selected tab, -1 until the tabs have been measured.
    val indicatorOffset = remember { mutableIntStateOf(-1) }
    val indicatorWidth = remember { mutableIntStateOf(0) }
    // The animations are created only once a real offset exists, so the first one starts at the
    // measured position (for example 16) instead of sliding in from -1; the width animation is
    // created under the same condition.
    val animatedOffset = if (indicatorOffset.intValue == -1) null else animateIntAsState(indicatorOffset.intValue)
    val animatedWidth = if (animatedOffset == null) null else animateIntAsState(indicatorWidth.intValue)

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(defaultBackgroundColor)
    ) {
        // The policy reads each animation's value while measuring, so animation frames cause a
        // remeasure without rebuilding the policy. It is rebuilt only when a key changes, for
        // example when the animations first appear.
        val measurePolicy: SubcomposeMeasureScope.(Constraints) -> MeasureResult =
            remember(contentPadding, edgePadding, tabs, indicator, selectedIndex, animatedOffset, animatedWidth) {
                { constraints ->
                    val spacing = edgePadding.roundToPx()
                    // Start and end are resolved against layoutDirection, so they swap sides in
                    // right-to-left layouts.
                    val startPadding = contentPadding.calculateStartPadding(layoutDirection).roundToPx()
                    val endPadding = contentPadding.calculateEndPadding(layoutDirection).roundToPx()
                    val topPadding = contentPadding.calculateTopPadding().roundToPx()
                    val bottomPadding = contentPadding.calculateBottomPadding().roundToPx()

                    val tabPlaceables = subcompose("tabs", tabs).map {
                        // Dropping the minimums lets each tab take its natural size;
                        // horizontalScroll leaves the maximum width unbounded, so tabs are not
                        // squeezed.
                        it.measure(constraints.copy(minWidth = 0, minHeight = 0))
                    }
                    // The tallest tab sets the row height, or 0 when there are no tabs.
                    val tabsHeight = tabPlaceables.maxOfOrNull { it.height } ?: 0

                    val tabPositions = ArrayList<Int>(tabPlaceables.size)
                    // Example: startPadding 16, spacing 8 and tab widths 50 and 60 give positions
                    // 16 and 74, with x ending at 142.
                    var x = startPadding
                    tabPlaceables.forEach { placeable ->
                        tabPositions.add(x)
                        x += placeable.width + spacing
                    }
                    // Removes the spacing added after the last tab and adds the end padding: 142 -
                    // 8 + 16 = 150. With no tabs the width is startPadding + endPadding.
                    val layoutWidth = x - (if (tabPlaceables.isEmpty()) 0 else spacing) + endPadding
                    val layoutHeight = topPadding + tabsHeight + bottomPadding

                    // Remember where the selected tab is so the indicator can animate towards it.
                    if (selectedIndex in tabPlaceables.indices) {
                        // Writing state here causes a recomposition that creates or retargets the
                        // animations. An out-of-range selectedIndex keeps the last recorded
                        // position.
                        indicatorOffset.intValue = tabPositions[selectedIndex]
                        indicatorWidth.intValue = tabPlaceables[selectedIndex].width
                    }

                    // Subcomposed only after both animations exist. Only the first measurable is
                    // used, at exactly the animated width and the indicator height.
                    val indicatorPlaceable = if (animatedOffset != null && animatedWidth != null) {
                        subcompose("indicator", indicator).firstOrNull()
                            ?.measure(Constraints.fixed(animatedWidth.value, indicatorHeight.roundToPx()))
                    } else {
                        null
                    }

                    // The layout is sized to its content; the scroll modifier handles any overflow
                    // beyond the viewport.
                    layout(layoutWidth, layoutHeight) {
                        tabPlaceables.forEachIndexed { index, placeable ->
                            placeable.placeRelative(tabPositions[index], topPadding)
                        }
                        if (indicatorPlaceable != null && animatedOffset != null) {
                            // Bottom-aligned, so it overlaps the bottom padding; with the defaults
                            // its height equals that padding exactly.
                            indicatorPlaceable.placeRelative(
                                animatedOffset.value,
                                layoutHeight - indicatorPlaceable.height
                            )
                        }
                    }
                }
            }

        // fillMaxWidth with wrapContentSize(CenterStart) pins a narrow row to the start edge,
        // while a wider row scrolls. selectableGroup marks the tabs as one selection group for
        // accessibility.
        SubcomposeLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.CenterStart)
                .horizontalScroll(scrollState)
                .selectableGroup(),
            measurePolicy = measurePolicy
        )
    }
}
