/*
 * Fills the browse screen's lazy column from already-loaded Data. It adds a categories row, then a
 * popular-authors row, then one grid section per video list, and passes each click callback to its
 * section.
 */
package com.cydario.video.presentation.browse

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.cydario.video.model.AuthorDisplayItem
import com.cydario.video.model.CategoryDisplayItem
import com.cydario.video.presentation.browse.BrowseVideosViewModel.Data

/**
 * The filters field holds the whole Data, including categories, authors and video lists, not only
 * filters.
 */
private class BrowseVideosLazyColumnContent(
    private val filters: Data,
    private val contentPadding: Float,
    private val itemSpacing: Float,
    private val onCategoryClick: (CategoryDisplayItem) -> Unit,
    private val onAuthorClick: (AuthorDisplayItem) -> Unit,
    private val onVideoClick: (BrowseVideosViewModel.VideoItem) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // The fixed keys let Compose keep the state of these two rows when the video sections
        // below change.
        lazyColumn.item(
            key = "categories",
        ) {
            CategoriesItem(filters, contentPadding, itemSpacing, onCategoryClick)
        }
        lazyColumn.item(
            key = "authors",
        ) {
            PopularAuthorsItem(filters, contentPadding, itemSpacing, onAuthorClick)
        }
        // Sections are keyed by position, for example the third list gets "section_2". A reordered
        // list therefore reuses slots by index, not by content.
        lazyColumn.itemsIndexed(
            items = filters.videoLists,
            key = SectionKeyFunction(),
        ) { index, item ->
            GridItemContent(onVideoClick, contentPadding, itemSpacing, index, item)
        }
    }
}
