package com.cydario.avatar.model

/**
 * Only Loaded and Refreshing carry an avatar; the other states carry none.
 */
sealed class AvatarLoadState2 {
    data object NeverSelected : AvatarLoadState2()
    data object Absent : AvatarLoadState2()
    data class Loaded(val avatar: Avatar) : AvatarLoadState2()
    data class Refreshing(val avatar: Avatar) : AvatarLoadState2()
    data object Loading : AvatarLoadState2()
}
