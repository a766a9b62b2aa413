/*
 * Forwards each set of owned items to the avatar shop store as a ShopBadgesUpdated event.
 */
package com.cydario.avatar.presentation

import com.cydario.avatar.model.AvatarScreenEvent

class AvatarShopOwnedItemsCollector(
    private val viewModel: AvatarShopViewModel,
) {
    suspend operator fun invoke(value: Set<String>) {
        viewModel.store.send(AvatarScreenEvent.ShopBadgesUpdated(ownedItems = value))
    }
}
