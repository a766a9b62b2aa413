/*
 * Function object that, when invoked on a lazy row scope, adds one item per video in the list.
 * Each item is drawn by VideoListItemContent with the shared spacing and click handler.
 */
package com.cydario.video.presentation.browse.composables

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.cydario.video.model.VideoDisplayItem
import com.cydario.video.model.VideoListDisplayItem

class CategoryRowBuilder(
    @JvmField val categories: VideoListDisplayItem,
    @JvmField val itemSpacing: Float,
    @JvmField val onItemClick: (VideoDisplayItem) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        categories.videos.let { videos ->
            with(lazyRow) {
                // Items are keyed by video id, so ids must be unique within the row, because lazy
                // lists reject duplicate keys.
                items(
                    items = videos,
                    key = { it.id },
                ) { video ->
                    VideoListItemContent(
                        video = video,
                        itemSpacing = itemSpacing,
                        onItemClick = onItemClick,
                    )
                }
            }
        }
    }
}
