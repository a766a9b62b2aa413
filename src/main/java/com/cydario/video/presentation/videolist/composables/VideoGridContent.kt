/*
 * Builds the content lambda for a lazy grid: one cell per video, keyed by the video's id, each
 * reporting clicks with its own item, and, only when showLoadMore is true, a final load-more cell
 * after them.
 */
package com.cydario.video.presentation.videolist.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.ui.Modifier
import com.cydario.video.model.VideoDisplayItem

internal fun VideoGridContent(
    items: List<VideoDisplayItem>,
    showLoadMore: Boolean,
    onItemClick: (VideoDisplayItem) -> Unit,
): LazyGridScope.() -> Unit = {
    items(
        items = items,
        key = { it.videoItem.id },
    ) { item ->
        VideoListItem(
            video = item,
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            // Passes the whole display item back, not only its id.
            onItemClick(item)
        }
    }

    if (showLoadMore) {
        // A span of maxLineSpan gives the button a full row of its own, however many columns the
        // grid uses.
        item(span = { GridItemSpan(maxLineSpan) }) {
            LoadMoreButtonBox()
        }
    }
}
