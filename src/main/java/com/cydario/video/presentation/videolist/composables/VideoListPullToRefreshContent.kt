/*
 * Shows the empty-results view when there are no videos, and otherwise a scrolling adaptive grid
 * whose cells come from VideoGridContent, driven by the caller's grid state so the scroll position
 * is kept by whoever owns it.
 */
package com.cydario.video.presentation.videolist.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.compose.theme.spaceMedium
import com.cydario.utils_ui.compose.theme.spaceSmall
import com.cydario.utils_ui.compose.verticalInsetPadding
import com.cydario.video.model.VideoDisplayItem

@Composable
fun VideoListPullToRefreshContent(
    videos: List<VideoDisplayItem>,
    bottomPadding: Dp,
    listState: LazyGridState,
    onItemClick: (VideoDisplayItem) -> Unit,
    showLoadMore: Boolean,
) {
    if (videos.isEmpty()) {
        ShowEmptyResults()
    } else {
        // Adaptive columns are each at least 240dp wide: a width of about 600dp fits two, because
        // three would need 720dp plus spacing. The bottom padding adds the caller's bottomPadding
        // to spaceMedium, so the last row can scroll clear of anything covering the bottom edge.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(240.dp),
            modifier = Modifier.fillMaxSize().verticalInsetPadding(),
            state = listState,
            contentPadding = PaddingValues(
                spaceSmall,
                spaceSmall,
                spaceSmall,
                spaceMedium + bottomPadding,
            ),
            verticalArrangement = Arrangement.spacedBy(spaceMedium),
            horizontalArrangement = Arrangement.spacedBy(spaceMedium),
            content = remember(videos, onItemClick, showLoadMore) {
                // Remembered on the videos, the click callback and the load-more flag, so the grid
                // receives the same content lambda across recompositions until one of the three
                // changes.
                VideoGridContent(videos, showLoadMore, onItemClick)
            },
        )
    }
}
