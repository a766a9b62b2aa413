/*
 * Loaded and Refreshing carry an avatar, while NeverSelected, Absent and Loading carry none.
 */
package com.cydario.avatar.model

sealed class AvatarLoadState {
    data object NeverSelected : AvatarLoadState()
    data object Absent : AvatarLoadState()
    data class Loaded(val avatar: Avatar) : AvatarLoadState()
    data class Refreshing(val avatar: Avatar) : AvatarLoadState()
    data object Loading : AvatarLoadState()
}
