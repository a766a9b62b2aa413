/*
 * Fills a lazy grid for one shop category. An Appearance category first gets a full-width carousel
 * row. The carousel is added independently of the branch below, so it also appears above a loading
 * or error row. After that, the grid gets exactly one of these: a full-width loading row, a single
 * error cell, or one cell per item from getItems(). Each item cell asks the wallet state whether
 * that item is selected.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.w1_2
import com.cydario.avatar.model.CategoryState
import com.cydario.avatar.model.UserWalletState

/**
 * Lazy grid content of the avatar shop grid.
 */
private class AvatarShopGridContent(
    private val avatar: CategoryState,
    private val itemSize: Float,
    private val onItemClick: (AvatarShopItem) -> Unit,
    private val onClick: () -> Unit,
    private val itemSelection: UserWalletState,
    private val onSelect: (CategoryItem) -> Unit,
    private val onPreview: (AvatarShopItem) -> Unit,
    private val gridState: w1_2,
) : Function1<LazyGridScope, Unit> {
    override fun invoke(lazyGridScope: LazyGridScope) {
        if (avatar is CategoryState.Appearance) {
            lazyGridScope.item(span = { GridItemSpan(maxLineSpan) }) {
                AvatarCarouselItem(
                    itemSize = itemSize,
                    carouselState = avatar,
                    onItemClick = onItemClick,
                )
            }
        }
        when {
            // Loading is checked before error, so a state reporting both shows only the loading
            // row.
            avatar.isLoading() -> {
                lazyGridScope.item(span = { GridItemSpan(maxLineSpan) }) { LoadingItem(onClick = onClick) }
            }
            avatar.hasError() -> {
                // Unlike the loading row, the error item takes a single cell rather than the whole
                // line.
                lazyGridScope.item { ErrorItem() }
            }
            else -> {
                val list = avatar.getItems()
                // Each item's content type is its runtime class, so the grid reuses compositions
                // only between items of the same subclass.
                lazyGridScope.items(
                    count = list.size,
                    contentType = { index -> list[index]::class },
                    itemContent = { index ->
                        val item = list[index]
                        AvatarItem(
                            item = item,
                            isSelected = itemSelection.isItemSelected(item),
                            onSelect = onSelect,
                            onPreview = onPreview,
                            itemSize = gridState,
                        )
                    },
                )
            }
        }
    }
}
