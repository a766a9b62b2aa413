/*
 * Turns a nullable avatar into a display state, using the caller's fallback when the avatar is
 * null.
 */
package com.cydario.chessboard.player

import com.cydario.avatar.model.Avatar

internal fun Avatar?.stateOf(ifAbsent: AnimatedAvatarState): AnimatedAvatarState {
    return this?.let { avatar ->
        AnimatedAvatarState.LoadedAvatarState(avatar = avatar)
    } ?: ifAbsent
}
