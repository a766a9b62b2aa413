package com.cydario.avatar.model

/**
 * Sealed class representing the download state of local avatar and defines the possible states during the lifecycle of
 * an avatar.
 */
sealed class AvatarDownloadState {
    /**
     * Initializing state of the avatar manager, before any avatar is loaded.
     */
    data object Initializing : AvatarDownloadState()

    /**
     * State representing that the avatar file is loaded with its version.
     *
     * @property version The version of the loaded avatar.
     * @property file The loaded avatar file.
     */
    data class Loaded(
        val version: Int,
        val file: DataByteArray,
    ) : AvatarDownloadState()

    /**
     * State representing that a local version of the avatar is present and it is being refreshed.
     *
     * @property version The version of the refreshing avatar.
     * @property file The refreshing avatar file.
     */
    data class Refreshing(
        val version: Int,
        val file: DataByteArray,
    ) : AvatarDownloadState()
}
