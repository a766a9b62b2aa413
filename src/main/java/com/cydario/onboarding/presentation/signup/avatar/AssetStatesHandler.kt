/*
 * Forwards newly loaded asset states to the view model's store as an asset-state update event.
 */
package com.cydario.onboarding.presentation.signup.avatar

import com.cydario.avatar.model.AvatarScreenEvent

internal fun SelectAvatarViewModel.onAssetStatesLoaded(
    assetStates: Map<AssetId, AssetState>,
) {
    store.process(AvatarScreenEvent.AssetsStateUpdated(assetStates))
}
