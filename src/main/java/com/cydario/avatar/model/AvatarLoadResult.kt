package com.cydario.avatar.model

/**
 * Sealed class representing the possible results of an avatar loading operation.
 */
sealed class AvatarLoadResult {
    /**
     * Emitted when the avatar file is to be loaded.
     */
    data object Load : AvatarLoadResult()

    /**
     * Emitted when an error occurs while loading the avatar file.
     */
    data object Error : AvatarLoadResult()

    /**
     * Emitted when the loading of the avatar file is skipped.
     */
    data object LoadingSkipped : AvatarLoadResult()

    /**
     * Emitted when the avatar file is successfully loaded.
     *
     * @property file The loaded avatar file.
     * @property version The version of the loaded avatar.
     */
    data class Loaded(
        val file: DataByteArray,
        val version: Int,
    ) : AvatarLoadResult()
}
