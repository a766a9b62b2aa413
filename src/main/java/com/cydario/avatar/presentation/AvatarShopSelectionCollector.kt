/*
 * Forwards each received AvatarLoadState, unchanged, to the avatar shop store wrapped in an
 * AvatarStateUpdated event.
 */
package com.cydario.avatar.presentation

import com.cydario.avatar.model.AvatarLoadState
import com.cydario.avatar.model.AvatarScreenEvent

class AvatarShopSelectionCollector(
    private val viewModel: AvatarShopViewModel,
) {
    suspend operator fun invoke(value: AvatarLoadState) {
        viewModel.store.send(AvatarScreenEvent.AvatarStateUpdated(value))
    }
}
