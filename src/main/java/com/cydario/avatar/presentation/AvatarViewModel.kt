package com.cydario.avatar.presentation

import app.rive.runtime.kotlin.core.ImageAsset
import com.cydario.avatar.model.AvatarAssetState
import com.cydario.avatar.model.AvatarItem
import com.cydario.avatar.model.DataByteArray
import kotlinx.coroutines.flow.StateFlow

/**
 * What an avatar animation reads and calls: the Rive file's bytes, the state of each image asset
 * by name, and the two requests that together start an asset's load.
 */
interface AvatarViewModel {
    val status: StateFlow<DataByteArray>

    val assets: StateFlow<Map<String, AvatarAssetState>>

    fun onAvatarAssetRequested(avatarItem: AvatarItem)

    fun onAssetDecoderReceived(assetDecoder: ImageAsset)
}

/** The name the screens and the shop's view model give the same controller. */
typealias AvatarAnimationController = AvatarViewModel
