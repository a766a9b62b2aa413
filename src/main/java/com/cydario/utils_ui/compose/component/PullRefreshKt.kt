/*
 * Wraps Material 3's PullToRefreshBox, keeping its content aligned to the top centre.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullRefresh(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // The state is remembered across recompositions and passed to both the box and
    // PullToRefreshContent, so the indicator works from the same pull state the box drives.
    val pullRefreshState = rememberPullToRefreshState()

    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = onRefresh,
        modifier = modifier,
        state = pullRefreshState,
        contentAlignment = Alignment.TopCenter,
        indicator = PullToRefreshContent(pullRefreshState, refreshing),
        content = content,
    )
}
