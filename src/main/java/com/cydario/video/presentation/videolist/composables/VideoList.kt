/*
 * Renders the paged video grid under pull-to-refresh and decides when to ask for the next page.
 * VideoList takes the list from the Loaded, Refreshing or LoadingMore state. The grid's scroll
 * position feeds a derived near-end flag, and an effect combines that flag with the state to call
 * onLoadMore. ShowEmptyResults is the message for a search with no results. LoadMoreButtonBox
 * centres a loading animation in a full-width box.
 */
package com.cydario.video.presentation.videolist.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.utils_ui.compose.component.LoadingAnimation
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.defaultPadding
import com.cydario.video.model.VideoDisplayItem
import com.cydario.video.presentation.videolist.VideoListViewModel

/**
 * The loaded video grid under pull-to-refresh. Asks for the next page once the last visible item
 * is among the final three, while the loaded page says more can be loaded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun VideoList(
    state: VideoListViewModel.State,
    onPullToRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onVideoClick: (VideoDisplayItem) -> Unit,
) {
    // For any other state, the function returns before composing anything.
    val videoListItem = when (state) {
        is VideoListViewModel.State.Loaded -> state.videoListItem
        is VideoListViewModel.State.Refreshing -> state.videoListItem
        is VideoListViewModel.State.LoadingMore -> state.videoListItem
        else -> return
    }
    val listState = rememberLazyGridState()
    // derivedStateOf is re-read on every scroll but only changes when the answer flips, so the
    // effect below is not restarted on every frame. With 20 items, the flag turns true once index
    // 17 or later is visible. An empty grid never counts as near the end.
    val isNearEnd by remember(listState) {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()
            layoutInfo.totalItemsCount != 0 && lastVisible != null &&
                lastVisible.index >= layoutInfo.totalItemsCount - 3
        }
    }
    // The effect is also keyed on state. When a page lands and the state returns to Loaded while
    // the user is still at the end, the check runs again and asks for the following page.
    // Requiring Loaded stops a refresh or an ongoing load from firing another request.
    LaunchedEffect(isNearEnd, state) {
        if (isNearEnd && videoListItem.canLoadMore && state is VideoListViewModel.State.Loaded) onLoadMore()
    }
    PullToRefreshBox(
        isRefreshing = state is VideoListViewModel.State.Refreshing,
        onRefresh = onPullToRefresh,
    ) {
        VideoListPullToRefreshContent(
            videos = videoListItem.videos,
            bottomPadding = 0.dp,
            listState = listState,
            onItemClick = onVideoClick,
            showLoadMore = state is VideoListViewModel.State.LoadingMore,
        )
    }
}

/**
 * Shown instead of the grid when a search finds no videos.
 */
@Composable
internal fun ShowEmptyResults() {
    ThemedText(
        text = stringResource(R.string.no_results_found_for_filters_modify_search),
        modifier = Modifier.fillMaxWidth().padding(defaultPadding),
    )
}

/**
 * The grid's last row while the next page loads.
 */
@Composable
internal fun LoadMoreButtonBox() {
    Box(modifier = Modifier.fillMaxWidth().padding(defaultPadding), contentAlignment = Alignment.Center) {
        LoadingAnimation()
    }
}
