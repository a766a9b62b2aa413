package com.cydario.utils_ui.compose.component

import app.rive.runtime.kotlin.core.FileAsset
import app.rive.runtime.kotlin.core.FileAssetLoader
import app.rive.runtime.kotlin.core.ImageAsset

/**
 * Custom loader to provide app specific asset loading to the Rive runtime.
 */
internal class DelegatingAssetLoader(
    private val delegate: (ImageAsset) -> Unit
) : FileAssetLoader() {

    /**
     * Only image assets are passed to the delegate and reported as handled. Other asset types
     * return false, and inBandBytes is never read.
     */
    override fun loadContents(asset: FileAsset, inBandBytes: ByteArray): Boolean {
        return if (asset is ImageAsset) {
            delegate(asset)
            true
        } else {
            false
        }
    }
}
