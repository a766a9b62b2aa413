/*
 * Forwards each received AvatarTab to the avatar shop store, wrapped in a ShopCategoryChanged
 * event.
 */
package com.cydario.avatar.presentation

import com.cydario.avatar.model.AvatarScreenEvent
import com.cydario.avatar.model.AvatarTab

class AvatarShopSectionCollector(
    private val viewModel: AvatarShopViewModel,
) {
    suspend operator fun invoke(value: AvatarTab) {
        viewModel.store.send(AvatarScreenEvent.ShopCategoryChanged(value))
    }
}
