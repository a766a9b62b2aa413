package com.cydario.avatar.presentation.composables

import androidx.compose.foundation.lazy.grid.LazyGridState
import com.cydario.avatar.model.CategoryState

/**
 * Scrolls the grid to the previewed item, or else to the selected item, offset by [offSetIndex].
 * While the category is loading it scrolls back to the first item instead.
 */
private suspend inline fun LazyGridState.scrollToSection(
    it: CategoryState,
    offSetIndex: Int,
) = when {
    // -1 means no index. A previewed item wins over a selected one.
    it.previewedItemIndex > -1 -> it.previewedItemIndex
    it.selectedItemIndex > -1 -> it.selectedItemIndex
    else -> -1
}.let { index ->
    when {
        // offSetIndex is added to the found index before scrolling.
        index > -1 && !it.isLoading -> {
            animateScrollToItem(
                index =
                    index
                        .plus(offSetIndex),
            )
        }
        // While loading, this scrolls to the top even when an index exists.
        it.isLoading -> {
            animateScrollToItem(index = 0)
        }
        else -> {
            // no op because no item to scroll to.
        }
    }
}
