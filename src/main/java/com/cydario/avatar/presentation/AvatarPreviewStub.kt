package com.cydario.avatar.presentation

import app.rive.runtime.kotlin.core.ImageAsset
import com.cydario.avatar.model.AvatarAssetState
import com.cydario.avatar.model.AvatarItem
import com.cydario.avatar.model.DataByteArray
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// Inert implementation: callbacks do nothing and the flows keep their initial values.
object AvatarPreviewStub : AvatarViewModel {
    override fun onAssetDecoderReceived(assetDecoder: ImageAsset) {}
    override fun onAvatarAssetRequested(avatarItem: AvatarItem) {}

    override val status: StateFlow<DataByteArray>
        get() = sectionsState

    override val assets: StateFlow<Map<String, AvatarAssetState>>
        get() = colorsState
    
    /**
     * These are exposed only as StateFlow, so nothing can change them. Colors stay an empty map
     * and sections stay DataByteArray.EMPTY.
     */
    private val colorsState: StateFlow<Map<String, AvatarAssetState>> = MutableStateFlow(emptyMap())

    private val sectionsState: StateFlow<DataByteArray> = MutableStateFlow(DataByteArray.EMPTY)
}
