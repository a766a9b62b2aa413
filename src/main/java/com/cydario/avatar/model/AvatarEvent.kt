package com.cydario.avatar.model

/**
 * Stored and fresh avatar loads arrive as separate events; a failed load carries its exception.
 */
sealed class AvatarEvent {
    data class OnAppStartup(val loggedIn: Boolean) : AvatarEvent()

    data object OnLogin : AvatarEvent()

    data object OnLogout : AvatarEvent()

    data object OnAvatarLoadRequested : AvatarEvent()

    data class OnStoredAvatarLoaded(val avatar: Avatar) : AvatarEvent()

    data class OnAvatarLoaded(val avatar: Avatar) : AvatarEvent()

    data class OnAvatarLoadFailed(val error: Exception) : AvatarEvent()
}
