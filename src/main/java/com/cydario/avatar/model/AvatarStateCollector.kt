package com.cydario.avatar.model

/**
 * Collects and processes the [AvatarLoadState] by triggerring corresponding function in [AvatarManager].
 *
 * @property manager The [AvatarManager] instance to be used for processing the avatar load state.
 */
private class AvatarStateCollector(
    private val manager: AvatarManager,
) : suspend (AvatarLoadState) -> Unit {

    /**
     * Invokes the processing logic based on the current [AvatarLoadState].
     *
     * @param value The current [AvatarLoadState] to be processed.
     */
    override suspend fun invoke(value: AvatarLoadState) {
        // Each state maps to exactly one manager call. A state matching neither branch falls
        // through and does nothing, since this when has no else branch.
        when (value) {
            is AvatarLoadState.LoadAvatar -> {
                manager.loadAvatarAsync()
            }

            is AvatarLoadState.LoadCacheAndRefresh -> {
                manager.restoreAndLoadAvatar()
            }
        }
    }
}
