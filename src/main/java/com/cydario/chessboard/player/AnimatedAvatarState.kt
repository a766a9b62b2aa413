/*
 * Three display states for an animated player avatar: a loaded avatar, a placeholder, or none,
 * each with a short toString label for logs.
 */
package com.cydario.chessboard.player

import com.cydario.avatar.model.Avatar

sealed class AnimatedAvatarState {
    data class LoadedAvatarState(val avatar: Avatar) : AnimatedAvatarState() {
        override fun toString(): String = "Loaded(avatar=$avatar)"
    }

    data object PlaceholderAvatarState : AnimatedAvatarState() {
        override fun toString(): String = "Placeholder"
    }

    data object NoAvatarState : AnimatedAvatarState() {
        override fun toString(): String = "None"
    }
}
