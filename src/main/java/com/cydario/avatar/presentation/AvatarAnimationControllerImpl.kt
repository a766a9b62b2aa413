/*
 * Tracks a load state per asset name so that two events which can arrive in either order meet up:
 * the animation runtime handing over an image decoder, and an avatar item asking for its images.
 * Whichever event comes first is parked in the map (Requested keeps the decoder, AwaitingRequest
 * keeps the asset and version). When the other event arrives, processRequest decodes bytes from
 * the in-memory store or downloads them on a background scope. Each name then moves through
 * Loading to Loaded or Error. All reads and writes go through the single StateFlow map, which is
 * also exposed as assets.
 */
package com.cydario.avatar.presentation

import app.rive.runtime.kotlin.core.ImageAsset
import com.cydario.avatar.model.AvatarAsset
import com.cydario.avatar.model.AvatarAssetState
import com.cydario.avatar.model.AvatarItem
import com.cydario.avatar.model.AvatarManager
import com.cydario.avatar.model.ByteArrayCache
import com.cydario.avatar.model.DataByteArray
import com.cydario.logging.Log2
import com.cydario.utils.cache.CacheMode
import com.cydario.utils.rethrowIfCancellation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AvatarAnimationControllerImpl internal constructor(
    private val inMemoryStore: ByteArrayCache,
    private val assetManager: AvatarManager,
) : AvatarViewModel {

    companion object {
        private const val TAG = "AvatarAnimationController"
    }

    /**
     * The SupervisorJob keeps one failed download from cancelling the other download coroutines.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Keys are AvatarAsset.code on the request path and ImageAsset.name on the decoder path, so
     * both must hold the same string for the two paths to meet.
     */
    private val assetsState = MutableStateFlow<Map<String, AvatarAssetState>>(emptyMap())

    override val assets: StateFlow<Map<String, AvatarAssetState>> = assetsState.asStateFlow()
    override val status: StateFlow<DataByteArray> = assetManager.userFlow

    private fun updateState(name: String, state: AvatarAssetState) {
        // update reruns the lambda if another thread wrote in between, so concurrent writes from
        // callers and download coroutines don't drop entries; a later write for the same name
        // replaces the earlier one.
        assetsState.update { it + (name to state) }
    }

    /**
     * A store hit decodes at once on the caller's thread; a miss starts a download whose outcome
     * decodes into assetDecoder and is written as Loaded or Error.
     */
    private fun processRequest(assetDecoder: ImageAsset, avatarAsset: AvatarAsset, version: Int) {
        val name = avatarAsset.code
        Log2.debug(TAG, "processRequest $name, $version")
        val dataByteArray = inMemoryStore[name]

        if (dataByteArray != null) {
            Log2.debug(TAG, "processRequest $name loaded from cache")
            assetDecoder.decode(dataByteArray)
            updateState(name, AvatarAssetState.Loaded(dataByteArray))
        } else {
            val job = scope.launch(start = CoroutineStart.LAZY) {
                try {
                    // Both a null result and a thrown exception end as Error, and that Error keeps
                    // the decoder so a later request can retry.
                    val byteArray = assetManager.downloadAvatarAsset(avatarAsset, version, CacheMode.Cache)
                    if (byteArray != null) {
                        Log2.debug(TAG, "processRequest $name loaded from assetManager")
                        assetDecoder.decode(byteArray)
                        updateState(name, AvatarAssetState.Loaded(byteArray))
                    } else {
                        Log2.error(TAG, "Failed to load the $name asset")
                        updateState(name, AvatarAssetState.Error(assetDecoder, Throwable("Asset is null")))
                    }
                } catch (e: Exception) {
                    // It runs before any logging or state write, so an exception it rethrows
                    // leaves the stored state as it was.
                    e.rethrowIfCancellation()
                    Log2.errorWithThrowable(TAG, e, "Failed to load the $name asset")
                    updateState(name, AvatarAssetState.Error(assetDecoder, e))
                }
            }
            // The load starts only after Loading is written, so Loading never overwrites its
            // Loaded or Error state.
            if (!job.isCompleted) {
                updateState(name, AvatarAssetState.Loading(assetDecoder, avatarAsset, version, job))
            }
            // Started only after Loading is stored.
            job.start()
        }
    }

    /**
     * Starts a load only once the stored state already holds an asset and version; otherwise it
     * parks the decoder or reuses bytes that are already available.
     */
    override fun onAssetDecoderReceived(assetDecoder: ImageAsset) {
        val name = assetDecoder.name
        val state = assetsState.value[name]
        Log2.debug(TAG, "onAssetDecoderReceived $name state:${state?.javaClass}")
        when (state) {
            is AvatarAssetState.Error, is AvatarAssetState.Requested, null -> {
                val byteArray = inMemoryStore[name]
                val newState = if (byteArray != null) {
                    Log2.debug(TAG, "onAssetDecoderReceived $name loaded from cache")
                    assetDecoder.decode(byteArray)
                    AvatarAssetState.Loaded(byteArray)
                } else {
                    AvatarAssetState.Requested(assetDecoder)
                }
                updateState(name, newState)
            }

            is AvatarAssetState.Loaded -> {
                // Bytes that were already fetched are decoded into the new decoder without
                // downloading again.
                assetDecoder.decode(state.bytes)
            }

            is AvatarAssetState.Loading -> {
                // The running download would decode into the old decoder, so it is cancelled and
                // restarted with the same asset and version for the decoder that just arrived.
                state.job.cancel()
                processRequest(assetDecoder, state.avatarAsset, state.version)
            }

            is AvatarAssetState.AwaitingRequest -> {
                processRequest(assetDecoder, state.avatarAsset, state.version)
            }
        }
    }

    override fun onAvatarAssetRequested(avatarItem: AvatarItem) {
        // When this check fails, the calls below still run.
        if (avatarItem.riveFileVersion > assetManager.cache) {
            assetManager.stopAnimations()
        }
        avatarItem.animationImages.forEach { avatarAsset ->
            val version = avatarItem.version
            val name = avatarAsset.code
            val state = assetsState.value[name]
            Log2.debug(TAG, "onAvatarAssetRequested $name $version state:${state?.javaClass}")
            // Names in Loaded or Loading are skipped, so requesting the same item again with a
            // newer version does not reload them.
            when (state) {
                is AvatarAssetState.AwaitingRequest, null -> updateState(
                    name,
                    AvatarAssetState.AwaitingRequest(avatarAsset, version),
                )

                is AvatarAssetState.Requested -> processRequest(state.assetDecoder, avatarAsset, version)

                is AvatarAssetState.Error -> processRequest(state.assetDecoder, avatarAsset, version)

                is AvatarAssetState.Loaded, is AvatarAssetState.Loading -> Unit
            }
        }
    }
}
