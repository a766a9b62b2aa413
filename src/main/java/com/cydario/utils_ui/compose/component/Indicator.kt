/*
 * Lays out the tabs through a SubcomposeLayout whose measure policy is TabLayoutMeasure.
 * selectedOffset is passed to that policy as tabStyle. animateIntAsState turns its value into an
 * animated position, which goes back into the same policy. A new selectedIndex therefore makes the
 * mark glide to its tab rather than jump.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/**
 * Lays [tabs] out at equal widths in one row and slides a rounded mark in [indicatorColor] behind
 * the tab at [selectedIndex].
 */
@Composable
fun Indicator(
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    indicatorColor: Color,
    tabs: @Composable () -> Unit,
) {
    // The 4 dp gap is turned into whole pixels because the measure policy works in pixels; at
    // density 2.5 it becomes 10 px.
    val tabSpacing = with(LocalDensity.current) { 4.dp.roundToPx() }
    // The selected tab's x, written while the tabs are measured.
    val selectedOffset = remember { mutableIntStateOf(0) }
    // Reading intValue during composition subscribes to it. Each new offset recomposes this
    // function and retargets the animation from wherever the mark currently is.
    val indicatorPosition = animateIntAsState(selectedOffset.intValue, label = "indicator")
    // The policy is rebuilt when any key changes. animateIntAsState returns the same State object
    // across recompositions, so the moving value alone does not force a rebuild.
    val measurePolicy = remember(tabs, tabSpacing, indicatorPosition, indicatorColor, selectedIndex) {
        // The indicator slot only supplies a circle-shaped fill in indicatorColor; its size and
        // place come from the policy.
        TabLayoutMeasure(
            tabs = tabs,
            tabSpacing = tabSpacing,
            indicatorPosition = indicatorPosition,
            content = { Box(Modifier.background(indicatorColor, CircleShape)) },
            selectedTab = selectedIndex,
            tabStyle = selectedOffset,
        )
    }
    // selectableGroup marks the row as one group of selectable items for accessibility services.
    SubcomposeLayout(modifier = modifier.selectableGroup(), measurePolicy = measurePolicy)
}
