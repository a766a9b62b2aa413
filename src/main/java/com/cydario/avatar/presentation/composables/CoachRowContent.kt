/*
 * Fills a lazy list with either loading placeholders or one entry per coach piece, and passes
 * selection and clicks through to the entry renderer.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.foundation.lazy.LazyListScope

class CoachRowContent(val showPlaceholder: kotlin.Boolean, val items: kotlin.collections.List<com.cydario.utils.coach.PieceType>, val selectedIndex: kotlin.Int, val onItemClick: (com.cydario.utils.coach.PieceType) -> kotlin.Unit) : (LazyListScope) -> kotlin.Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        if (showPlaceholder) {
            // Always exactly three placeholders, and items, selectedIndex and onItemClick go
            // unused on this path.
            lazyListScope.items(3, itemContent = CoachRowPlaceholders.loadingItem())
        } else {
            val itemCount = items.size
            // ListItemLookup supplies a content type per index so the list can reuse compositions
            // of matching entries.
            lazyListScope.items(itemCount, contentType = ListItemLookup(items), itemContent = ColorItemLambda(items, selectedIndex, onItemClick))
        }
    }
}
