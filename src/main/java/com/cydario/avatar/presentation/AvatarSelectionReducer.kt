package com.cydario.avatar.presentation

import com.cydario.avatar.model.AvatarScreenEvent
import com.cydario.avatar.model.AvatarShopScreenState
import com.cydario.avatar.model.CategoryState
import com.cydario.avatar.model.PurchaseState
import com.cydario.avatar.model.purchaseStateFor

internal class AvatarSelectionReducer(
    private val event: AvatarScreenEvent.ShopItemSelected,
    private val state: AvatarShopScreenState,
) : (CategoryState) -> CategoryState {
    /**
     * Owned items become selected and clear the preview. Tapping the previewed item again ends the
     * preview, and any other item becomes the preview.
     */
    override fun invoke(categoryState: CategoryState): CategoryState {
        val items = categoryState.items
        // This is -1 when the item is not in this category, so that -1 can flow into either index.
        val newIndex = items.indexOf(event.item)
        val (selected, previewed) = when {
            event.item.item.purchaseStateFor(state.walletState) is PurchaseState.Owned -> Pair(newIndex, -1)
            newIndex == categoryState.previewedItemIndex ->
                Pair(categoryState.selectedItemIndex, -1)
            else -> Pair(categoryState.selectedItemIndex, newIndex)
        }
        return categoryState.withIndices(selected, previewed)
    }
}
