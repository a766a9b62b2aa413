/*
 * Fills a lazy row with one entry per category and renders each entry through the given
 * composable. The row content is a plain function of LazyListScope, so it can be passed where a
 * content lambda is expected.
 */
package com.cydario.video.presentation.browse

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import com.cydario.video.model.CategoryDisplayItem

private class CategoryRowContent(
    private val categories: List<CategoryDisplayItem>,
    private val key: ((CategoryDisplayItem) -> Any)?,
    private val categoryContent: @Composable (item: CategoryDisplayItem) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyRow: LazyListScope) {
        // A null key makes Compose fall back to position-based keys for the items.
        lazyRow.items(
            items = categories,
            key = key,
        ) { item ->
            categoryContent(item)
        }
    }
}
