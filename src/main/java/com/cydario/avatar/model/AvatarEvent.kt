/*
 * Defines a sealed set of avatar events: app startup with login state, login, logout, a load
 * request, and stored, loaded or failed avatar loads.
 */
package com.cydario.avatar.model

sealed class AvatarEvent {
    data class AppStartup(val loggedIn: Boolean) : AvatarEvent()

    data object Login : AvatarEvent()

    data object Logout : AvatarEvent()

    data object AvatarLoadRequested : AvatarEvent()

    data class StoredAvatarLoaded(val avatar: Avatar) : AvatarEvent()

    data class AvatarLoaded(val avatar: Avatar) : AvatarEvent()

    data class AvatarLoadFailed(val error: Exception) : AvatarEvent()
}
