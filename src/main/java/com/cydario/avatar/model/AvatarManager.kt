/*
 * Keeps the player's avatar in a reducer-driven state store, restores it from local preferences,
 * loads it from the server and caches its animation images. The lifecycle calls onAppStartup,
 * onLogin and onLogout dispatch events to the store. The reducer's effects come back on
 * store.actions and trigger either a stored-avatar restore followed by a server load, or a plain
 * server load. Each avatar received from the server or passed to equipAvatar goes through
 * onNewAvatar. That method dispatches AvatarLoaded, saves the avatar, downloads each item's
 * animation images into the persistent cache, refills the in-memory byte cache and deletes other
 * avatar files. Equipped avatars are applied locally first and then sent to the server.
 */
package com.cydario.avatar.model

import api.avatar.AvatarService
import api.avatar.EquipItemsRequest
import api.avatar.GetMyAvatarRequest
import com.cydario.logging.Log2
import com.cydario.navigation.AppNavigator
import com.cydario.utils.StateStore
import com.cydario.utils.cache.AssetManager
import com.cydario.utils.cache.CacheMode
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.rethrowIfCancellation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

class AvatarManager internal constructor(
    private val preferencesStorage: AvatarPreferencesStorage,
    scope: CoroutineScope,
    private val inMemoryStore: ByteArrayCache,
    private val assetManager: AssetManager,
    private val avatarService: AvatarService,
    avatarMapper: AvatarMapper,
    private val animationStore: AnimationFileStore,
    private val userDataStorage: UserProfile,
    reducer: AvatarStateReducer,
    private val appRouter: AppNavigator,
) {
    private val scope = scope
    /**
     * Has no replay, so equipAvatar's emit reaches only the collector started in init, which drops
     * an avatar equal to the previous one through distinctUntilChanged.
     */
    private val eventFlow = MutableSharedFlow<Avatar>()
    /**
     * The initial state is cast to the base AvatarLoadState so that the store is typed on the
     * whole sealed type rather than on Absent alone.
     */
    private val store = StateStore<AvatarLoadState, AvatarEvent, AvatarLoadStateEffect>(
        logTag = "AvatarManager",
        scope = scope,
        initialState = AvatarLoadState.Absent as AvatarLoadState,
        reducer = { state, event -> reducer.reduce(state, event!!) },
    )
    val stateFlow = store.state
    /**
     * Only Loaded and Refreshing yield a value. Absent, loading and never-selected states emit nothing, so the
     * last avatar stays current after logout or a failed reload. It starts as null.
     */
    val avatarFlow = stateFlow
        .mapNotNull { state ->
            when (state) {
                is AvatarLoadState.Loaded -> state.avatar

                is AvatarLoadState.Refreshing -> state.avatar

                else -> null
            }
        }
        .stateIn(scope, SharingStarted.Lazily, null)
    internal val userFlow = animationStore.avatarState
    /**
     * Read from animationStore on every access rather than stored here.
     */
    val cache: Int get() = animationStore.getStoredVersion()
    /**
     * Written only by the avatarFlow collector in init, so it lags avatarFlow until that collector
     * runs and starts out null.
     */
    var avatar: Avatar? = null

    /**
     * Starts four independent collectors in scope: the equip pipeline, the effect handler, a state
     * logger and the mirror of avatarFlow into avatar.
     */
    init {
        listOf(
            eventFlow.distinctUntilChanged()
                .onEach { avatar ->
                    onNewAvatar(avatar)
                }
                .onEach { avatar ->
                    sendNewAvatar(avatar)
                }
                .catch { Log2.e("AvatarManager", it, "Error when equipping avatar") },
            store.actions
                .onEach { action ->
                    when (action) {
                        is AvatarLoadStateEffect.LoadCacheAndRefresh -> restoreAndLoadAvatar()
                        is AvatarLoadStateEffect.LoadAvatar -> loadAvatarInternal()
                        else -> Unit
                    }
                }
                .catch { Log2.e("AvatarManager", it, "Error when handling action") },
            stateFlow
                .onEach { avatarState ->
                    when (avatarState) {
                        is AvatarLoadState.Loaded -> Log2.d(
                            "AvatarManager",
                            "loaded the player's avatar",
                        )

                        is AvatarLoadState.Loading -> {
                            Log2.d("AvatarManager", "reached loading state")
                        }

                        is AvatarLoadState.Absent -> {
                            Log2.d("AvatarManager", "reached absent state")
                        }

                        is AvatarLoadState.NeverSelected -> Log2.d(
                            "AvatarManager",
                            "the player has never selected an avatar",
                        )

                        is AvatarLoadState.Refreshing -> Log2.d(
                            "AvatarManager",
                            "reached refreshing state",
                        )
                    }
                },
            avatarFlow
                .onEach { currentAvatar ->
                    avatar = currentAvatar
                },
        ).forEach {
            it.launchIn(scope)
        }
    }

    /**
     * Sends the code of each of the eight item slots to the server. Any failure other than
     * cancellation is only logged, so the local state already set by onNewAvatar stays in place
     * even when the server call fails.
     */
    private suspend fun sendNewAvatar(avatar: Avatar) {
        Log2.d("AvatarManager", "sendNewAvatar: $avatar")
        try {
            avatarService.equipItems(
                request = EquipItemsRequest(
                    eyes = avatar.eyes.code,
                    skin = avatar.skin.code,
                    hair = avatar.hair.code,
                    hat = avatar.hat.code,
                    top = avatar.top.code,
                    bottom = avatar.bottom.code,
                    shoes = avatar.shoes.code,
                    accessory = avatar.accessory.code,
                ),
            )
            Log2.d("AvatarManager", "sendNewAvatar: successfully sent new avatar to the server")
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation from being logged as a send failure.
            e.rethrowIfCancellation()
            Log2.e("AvatarManager", e, "Failed when sending new avatar to the server")
        }
    }

    /**
     * Runs in its own coroutine and returns at once. On success the mapped avatar goes through
     * onNewAvatar, which dispatches AvatarLoaded. On failure AvatarLoadFailed is dispatched and
     * nothing is saved or downloaded.
     */
    private fun loadAvatarInternal() {
        scope.launch {
            val avatar = try {
                Log2.d("AvatarManager", "loadAvatar: loading avatar")
                val response = avatarService.getMyAvatar(
                    GetMyAvatarRequest(),
                )
                Log2.d("AvatarManager", "loadAvatar: received response: $response")
                AvatarMapper.toAvatar(response.avatar)
            } catch (e: Exception) {
                e.rethrowIfCancellation()
                Log2.e("AvatarManager", e, "Failed when loading user's avatar")
                store.dispatchEvent(AvatarEvent.AvatarLoadFailed(e))
                null
            }
            if (avatar != null) {
                onNewAvatar(avatar)
            }
        }
    }

    private fun restoreAndLoadAvatar() {
        // A stored avatar is dispatched first so that the store has a value before the server
        // answers; the server load below runs in every case.
        preferencesStorage.getAvatar()?.let { storedAvatar ->
            Log2.d("AvatarManager", "found stored avatar")
            store.dispatchEvent(AvatarEvent.StoredAvatarLoaded(storedAvatar))
        }
        loadAvatarInternal()
    }

    // Cache key: the asset code plus the file extension taken from its URL
    private fun AvatarAsset.assetKey() =
        code + "." + this.url.substringAfterLast('.', this.url)

    /**
     * Reads the asset's bytes through assetManager under assetKey and downloads it if missing. For
     * example, code "hat_01" with a URL ending in "/hat_01.png" gives the key "hat_01.png". A URL
     * with no dot gives the code, a dot and the whole URL. The parser returns the bytes unchanged,
     * and a null from assetManager is passed through.
     */
    suspend fun downloadAvatarAsset(
        asset: AvatarAsset,
        cacheVersion: Int,
        persistence: CacheMode,
    ): ByteArray? {
        return assetManager.readParsedAssetAndDownloadIfMissing(
            assetKey = asset.assetKey(),
            assetUrl = asset.url,
            cacheVersion = cacheVersion,
            assetType = "avatar",
            cacheMode = persistence,
            parserDelegate = { data -> data },
        )
    }

    fun onAppStartup() {
        Log2.d("AvatarManager", "onAppStartup()")
        animationStore.loadCachedFileAndCheckServerVersion()
        // The flag passed to AppStartup is the negation of userDataStorage.isVerified.
        store.dispatchEvent(AvatarEvent.AppStartup(!userDataStorage.isVerified))
    }

    fun onLogin() {
        Log2.d("AvatarManager", "onLogin()")
        store.dispatchEvent(AvatarEvent.Login)
    }

    fun onLogout() {
        Log2.d("AvatarManager", "onLogout()")
        // Only the in-memory bytes are cleared here; the persistent asset cache and the saved
        // preference are left as they are.
        inMemoryStore.clear()
        store.dispatchEvent(AvatarEvent.Logout)
    }

    /**
     * The order is: update the state, persist the avatar, fetch the assets, replace the in-memory
     * cache, then delete the files that are no longer needed.
     */
    private suspend fun onNewAvatar(avatar: Avatar) {
        Log2.d("AvatarManager", "onNewAvatar: $avatar")
        Log2.d("AvatarManager", "onNewAvatar: updating avatar state")

        store.dispatchEvent(AvatarEvent.AvatarLoaded(avatar))
        preferencesStorage.saveAvatar(avatar)

        // Each animation image is paired with its item's version, so an item at version 3 with two
        // images yields two pairs carrying 3, and each image is cached under that version.
        val assets = avatar
            .toItemList()
            .flatMap { item ->
                val version = item.version
                item.animationImages.map { asset ->
                    Pair(first = asset, second = version)
                }
            }
        Log2.d("AvatarManager", "onNewAvatar: loading avatar assets, count=${assets.size}")
        // Images whose download returns null are left out. Entries are keyed by asset.code,
        // without the extension that assetKey adds on disk.
        val cacheLoad = assets
            .mapNotNull { (asset, version) ->
                val bytes = downloadAvatarAsset(
                    asset = asset,
                    cacheVersion = version,
                    persistence = CacheMode.Persistent,
                ) ?: return@mapNotNull null
                asset.code to bytes
            }
        Log2.d("AvatarManager", "onNewAvatar: loaded avatar assets, count=${cacheLoad.size}")

        Log2.d(
            "AvatarManager",
            "onNewAvatar: clearing in-memory store and updating it",
        )
        // Clearing before refilling stops images from the previous avatar from staying in memory.
        inMemoryStore.clear()
        cacheLoad.forEach { (assetKey, bytes) -> inMemoryStore[assetKey] = bytes }

        // Keeps the animation file at its stored version and every asset key of the new avatar at
        // its item version, including assets whose download returned null. Avatar files not in
        // this list are deleted from the "avatar" directory.
        val keep = listOf(Pair(animationStore.fileName, animationStore.getStoredVersion())) +
            assets.map { (asset, version) -> asset.assetKey() to version }
        Log2.d(
            "AvatarManager",
            "onNewAvatar: removing old avatar assets, exceptions=$keep",
        )
        val count = assetManager.deleteAvatarsExcept(
            exceptions = keep,
            cacheRootDir = "avatar",
            cacheMode = CacheMode.Persistent,
        )
        Log2.d(
            "AvatarManager",
            "onNewAvatar: removed old avatar assets, count=$count",
        )
    }

    public fun stopAnimations() {
        animationStore.loadAnimationFile()
    }

    /**
     * Returns at once. The emit runs in a launched coroutine, and the avatar is then applied by
     * onNewAvatar and afterwards sent by sendNewAvatar.
     */
    public fun equipAvatar(avatar: Avatar) {
        Log2.d("AvatarManager", "equipAvatar: $avatar")
        scope.launch {
            eventFlow.emit(avatar)
        }
    }
}
