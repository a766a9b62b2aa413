package com.cydario.avatar.model

/**
 * Collects and processes the [AvatarLoadStateEffect] by triggerring corresponding function in [AvatarManager].
 *
 * @property manager The [AvatarManager] instance to be used for processing the avatar load state.
 */
private class AvatarStateCollector(
    private val manager: AvatarManager,
) : suspend (AvatarLoadStateEffect) -> Unit {

    /**
     * Invokes the processing logic based on the current [AvatarLoadStateEffect].
     *
     * @param value The current [AvatarLoadStateEffect] to be processed.
     */
    override suspend fun invoke(value: AvatarLoadStateEffect) {
        // Each state maps to exactly one manager call. A state matching neither branch falls
        // through and does nothing, since this when has no else branch.
        when (value) {
            is AvatarLoadStateEffect.LoadAvatar -> {
                manager.loadAvatarAsync()
            }

            is AvatarLoadStateEffect.LoadCacheAndRefresh -> {
                manager.restoreAndLoadAvatar()
            }
        }
    }
}
