/*
 * Keeps the avatar animation bytes in a small state machine and refreshes them from the avatar
 * service. Startup goes through loadCachedFileAndCheckServerVersion, which publishes the cached or
 * bundled file and then asks for a refresh. A Load event on a Loaded state starts a background
 * fetch that compares the server's version and sha with those kept in AvatarPreferencesStorage,
 * and downloads, verifies and publishes a new file only when they differ. Each outcome is fed back
 * to the store as an event, and avatarState exposes the current file as a hot flow.
 */
package com.cydario.avatar.model

import android.content.Context
import com.cydario.R
import com.cydario.logging.Log2
import com.cydario.utils.StateStore
import com.cydario.utils.cache.AssetManager
import com.cydario.utils.noAction
import com.cydario.utils.rethrowIfCancellation
import api.avatar.AvatarService
import api.avatar.GetAnimationFileRequest
import java.security.MessageDigest
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

internal class AnimationFileStore(
    private val context: Context,
    private val scope: CoroutineScope,
    private val assetManager: AssetManager,
    private val avatarService: AvatarService,
    private val preferencesStorage: AvatarPreferencesStorage,
    shaCalculator: AvatarModelHelper,
) {
    /**
     * All state changes go through this store: events dispatched below are folded by reduce, which
     * also starts the refresh work.
     */
    private val fileStore = StateStore<AvatarDownloadState, AvatarLoadResult, Nothing>(
        logTag = "AnimationFileStore",
        scope = scope,
        initialState = AvatarDownloadState.Initializing,
        reducer = { state, event -> reduce(state, event!!) },
    )

    val fileName = "avatar.riv"

    internal fun getStoredVersion(): Int = preferencesStorage.getAvatarVersion()

    /**
     * Started eagerly in scope, so subscribers see DataByteArray.EMPTY until the store's state is
     * first mapped by AnimationFileFlow.
     */
    internal val avatarState = AnimationFileFlow(fileStore.state)
        .stateIn(scope, SharingStarted.Eagerly, DataByteArray.EMPTY)

    /**
     * Only Load can start work, and only from Loaded: Initializing ignores it because the first
     * read has not finished, and Refreshing ignores it so repeated requests share one fetch.
     * LoadingSkipped and Error leave Initializing and Loaded unchanged and turn Refreshing back
     * into Loaded with the previous version and file, so a failed refresh keeps the old animation.
     * A Loaded event replaces the state whatever it was.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun reduce(state: AvatarDownloadState, event: AvatarLoadResult) = when (event) {
        is AvatarLoadResult.Load -> when (state) {
            AvatarDownloadState.Initializing -> {
                Log2.debug(LOG_TAG, "Initializing avatar file state; initial reading is happening; skip")
                state
            }
            is AvatarDownloadState.Loaded -> {
                Log2.debug(LOG_TAG, "Loaded avatar file state; refresh")
                // The fetch runs in its own coroutine; its result comes back later as a separate
                // event that moves Refreshing back to Loaded.
                loadAnimationFileInternal()
                AvatarDownloadState.Refreshing(state.version, state.file)
            }
            is AvatarDownloadState.Refreshing -> {
                Log2.debug(LOG_TAG, "Avatar file is already loading or refreshing; skip")
                state
            }
        }

        is AvatarLoadResult.LoadingSkipped -> when (state) {
            is AvatarDownloadState.Initializing -> state
            is AvatarDownloadState.Loaded -> state
            is AvatarDownloadState.Refreshing -> AvatarDownloadState.Loaded(state.version, state.file)
        }

        is AvatarLoadResult.Loaded -> AvatarDownloadState.Loaded(event.version, event.file)
        is AvatarLoadResult.Error -> when (state) {
            is AvatarDownloadState.Initializing -> state
            is AvatarDownloadState.Loaded -> state
            is AvatarDownloadState.Refreshing -> AvatarDownloadState.Loaded(state.version, state.file)
        }
    }.noAction()

    /**
     * Any failure other than cancellation is logged and turned into null, which the caller reports
     * as an Error event.
     */
    private suspend fun fetchAvatar() = try {
        avatarService.getAnimationFile(GetAnimationFileRequest(), emptyMap())
    } catch (e: Exception) {
        e.rethrowIfCancellation()
        Log2.errorWithThrowable(LOG_TAG, e, "Error loading animation file")
        null
    }

    /**
     * Returns the bytes only if the asset manager reports a successful download for this version,
     * the cached copy reads back, and its SHA-256 matches; each failure is logged and yields null.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun downloadAndVerify(version: Int, url: String, sha: String): ByteArray? {
        Log2.debug(LOG_TAG, "downloadAndVerify: name=$fileName, version=$version, url=$url")
        if (!assetManager.downloadAvatar(url, version, AvatarCacheConfig.getCACHE_POLICY())) {
            Log2.error(LOG_TAG, "downloadAndVerify: download unsuccessful")
            return null
        }
        val bytes = assetManager.readAvatarBytes(version)
        if (bytes == null) {
            Log2.error(LOG_TAG, "downloadAndVerify: readAsset returned null after successful download")
            return null
        }
        val actualSha = MessageDigest.getInstance("SHA-256").digest(bytes).toHexString()
        // The digest is lower-case hex and compared exactly; an empty expected sha disables the
        // check, so a server answer without a hash accepts whatever was downloaded.
        if (sha.isNotEmpty() && actualSha != sha) {
            Log2.error(LOG_TAG, "downloadAndVerify: sha mismatch, expected=$sha actual=$actualSha")
            return null
        }
        return bytes
    }

    /**
     * Only the version and sha go to preferences; the bytes are read back from the asset manager
     * by version, and the Loaded event publishes them in memory.
     */
    private fun persistAndPublish(bytes: ByteArray, version: Int, sha: String) {
        Log2.debug(LOG_TAG, "persistAndPublish: caching, storing version+sha")
        preferencesStorage.saveAvatarVersion(version)
        preferencesStorage.saveAvatarSha(sha)
        fileStore.dispatchEvent(
            AvatarLoadResult.Loaded(
                DataByteArray(bytes),
                version,
            ),
        )
    }

    /**
     * Fallback packaged with the app, read fully into memory; used when no cached file exists for
     * the stored version.
     */
    private fun readBundledAvatar(): ByteArray =
        context.resources.openRawResource(R.raw.avatar_prototype_prod).use { it.readBytes() }

    /**
     * Runs the refresh started by the reducer; each return path dispatches one event (Error,
     * LoadingSkipped or Loaded) so the Refreshing state is left again.
     */
    private fun loadAnimationFileInternal() {
        Log2.debug(LOG_TAG, "loadAnimationFileInternal()")
        scope.launch {
            val response = fetchAvatar()
            if (response == null) {
                fileStore.dispatchEvent(AvatarLoadResult.Error)
                return@launch
            }
            val storedAvatarVersion = getStoredVersion()
            val storedAvatarSha = preferencesStorage.getAvatarSha()
            val versionMatches = response.version == storedAvatarVersion
            // Example: stored version 3 with sha s, and the server answers version 3 with s or an
            // empty sha, so the download is skipped; version 4 or another sha forces it. When no
            // sha was ever saved the stored value is null, so any non-empty server sha forces a
            // download.
            val shaMatches = response.sha.isEmpty() || response.sha == storedAvatarSha
            Log2.debug(
                LOG_TAG,
                "loadAnimationFileInternal: storedVersion=$storedAvatarVersion newVersion=${response.version}" +
                    " storedSha=$storedAvatarSha" +
                    " newSha=${response.sha} versionMatches=$versionMatches shaMatches=$shaMatches",
            )
            if (versionMatches && shaMatches) {
                Log2.debug(LOG_TAG, "loadAnimationFileInternal: skipping load, already up to date")
                fileStore.dispatchEvent(AvatarLoadResult.LoadingSkipped)
                return@launch
            }
            val fileBytes = downloadAndVerify(response.version, response.url, response.sha)
            if (fileBytes == null) {
                fileStore.dispatchEvent(AvatarLoadResult.Error)
                return@launch
            }
            persistAndPublish(fileBytes, response.version, response.sha)
            // Clean up old cached file if version changed
            if (storedAvatarVersion != response.version) {
                // Runs after persistAndPublish has stored the new version, so preferences never
                // point at the deleted file; with stored version 3 and new version 4, the version
                // 3 copy is removed.
                Log2.debug(LOG_TAG, "loadAnimationFileInternal: removing the old file version ${storedAvatarVersion}")
                assetManager.deleteAvatar(storedAvatarVersion, AvatarCacheConfig.getCACHE_POLICY())
            }
        }
    }

    /**
     * Dispatches from a coroutine, and the reducer ignores the request rather than queueing it if
     * the store is Initializing or Refreshing when it is reduced.
     */
    internal fun loadAnimationFile() {
        scope.launch {
            fileStore.dispatchEvent(AvatarLoadResult.Load)
        }
    }

    /**
     * Publishes a file first so the state leaves Initializing, then requests a refresh, which the
     * reducer can only start from Loaded.
     */
    internal fun loadCachedFileAndCheckServerVersion() {
        Log2.debug(LOG_TAG, "loadCachedFileAndCheckServerVersion()")
        scope.launch {
            val storedAvatarVersion = getStoredVersion()
            val cachedBytes = assetManager.readAvatarBytes(storedAvatarVersion)
            if (cachedBytes != null) {
                fileStore.dispatchEvent(AvatarLoadResult.Loaded(DataByteArray(cachedBytes), storedAvatarVersion))
            } else {
                // The bundled bytes are labelled with the stored version (1 on a fresh install,
                // with no saved sha), so there a server answer of version 1 with an empty sha is
                // treated as up to date and the bundled file is kept.
                val bundledBytes = readBundledAvatar()
                fileStore.dispatchEvent(AvatarLoadResult.Loaded(DataByteArray(bundledBytes), storedAvatarVersion))
            }
            loadAnimationFile()
        }
    }

    companion object {
        private const val LOG_TAG = "AnimationFileStore"
    }
}
