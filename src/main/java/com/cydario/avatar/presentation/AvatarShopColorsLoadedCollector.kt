/*
 * Passes each asset-state map it is invoked with, unchanged, to the avatar shop store as an
 * AssetsStateUpdated event.
 */
package com.cydario.avatar.presentation

import com.cydario.avatar.model.AvatarAssetState
import com.cydario.avatar.model.AvatarScreenEvent

class AvatarShopColorsLoadedCollector(
    private val viewModel: AvatarShopViewModel,
) {
    suspend operator fun invoke(value: Map<String, AvatarAssetState>) {
        viewModel.store.send(AvatarScreenEvent.AssetsStateUpdated(value))
    }
}
