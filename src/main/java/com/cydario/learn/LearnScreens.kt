/*
 * Builds the learn top bar in Compose: a balance menu bar with a search pill in its top-end slot
 * and a two-entry tab switcher in its bottom-end slot. learnScreen keeps its own copy of the
 * selected tab, seeded from the caller. A tap updates that copy first, so the highlight moves at
 * once, and then reports the index upward through onLearnTabSelected. The search flag is derived
 * from the local index and the loaded flag and is passed to the bar as its badge flag.
 */
package com.cydario.learn

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.rewards.presentation.BalanceMenuBar
import com.cydario.utils_ui.compose.component.Indicator
import com.cydario.utils_ui.compose.component.Pill
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.small
import com.cydario.utils_ui.compose.theme.ColorScheme
import com.cydario.utils_ui.compose.theme.textOnLight
import com.cydario.utils_ui.compose.theme.textPrimary

@Composable
fun learnScreen(
    selectedTab: Int,
    isLoaded: Boolean,
    onSearchClick: () -> Unit,
    onLearnTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember keeps only the first selectedTab passed in; later changes to the parameter are
    // ignored while this composition lives, so this local state drives the highlight.
    val selectedTabState = remember { mutableIntStateOf(selectedTab) }
    // Search is only offered on the videos tab once the videos are loaded.
    val needShowSearch = isLoaded && selectedTabState.intValue == 1
    val onTabSelected: (Int) -> Unit = {
        selectedTabState.intValue = it
        onLearnTabSelected(it)
    }

    // The search pill is always placed in the top-end slot; only the badge flag depends on the
    // state, for example true only for isLoaded with index 1.
    BalanceMenuBar(
        modifier = modifier,
        topEndContent = {
            searchButton(onClick = onSearchClick)
        },
        bottomEndContent = {
            tabRow(selectedIndex = selectedTabState.intValue, onTabSelected = onTabSelected)
        },
        needShowBadge = needShowSearch,
    )
}

@Composable
private fun tabRow(
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    onTabSelected: (Int) -> Unit,
) {
    // List order defines the tab indices: position 0 is lessons and 1 is videos, matching the
    // indices createTabFragment accepts.
    val tabs = listOf(
        R.string.lessons,
        R.string.videos,
    )
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // The indicator is capped at 240 dp wide and fills narrower parents, inside small
        // horizontal padding; it receives selectedIndex together with the tab texts emitted below.
        Indicator(
            selectedIndex = selectedIndex,
            modifier = Modifier
                .padding(horizontal = AppTheme.spacing.small)
                .widthIn(max = 240.dp)
                .fillMaxWidth(),
            indicatorColor = ColorScheme.schemeM,
        ) {
            // Each entry's list position is its tab index; a tap calls onTabSelected with that
            // index, even when the entry is already selected.
            tabs.forEachIndexed { index, titleRes ->
                BasicText(
                    text = stringResource(titleRes),
                    // On the indicator's light pill, else on the dark screen.
                    style = TextStyle(color = if (index == selectedIndex) Color.textOnLight else Color.textPrimary),
                    modifier = Modifier
                        .selectable(selected = index == selectedIndex, onClick = { onTabSelected(index) })
                        .padding(horizontal = AppTheme.spacingSmall, vertical = AppTheme.space),
                )
            }
        }
    }
}

@Composable
private fun searchButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clicks go straight to the given onClick, and the icon comes from the lambda shared through
    // ComposeLambdaAdapter.
    Pill(
        modifier = modifier,
        onClick = onClick,
        content = ComposeLambdaAdapter.searchPillContent,
    )
}
