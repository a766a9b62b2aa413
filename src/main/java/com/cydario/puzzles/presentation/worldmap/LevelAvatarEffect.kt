/*
 * When run with a coroutine scope, this effect points the avatar editor at the given trigger
 * section, and the NONE trigger leaves the editor unchanged.
 */
package com.cydario.puzzles.presentation.worldmap

import com.cydario.avatar.presentation.composables.AvatarEditorState
import com.cydario.avatar.presentation.composables.AvatarTrigger
import kotlinx.coroutines.CoroutineScope

internal class LevelAvatarEffect(
    private val avatarState: AvatarTrigger,
    private val callback: AvatarEditorState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (avatarState != AvatarTrigger.NONE) {
            callback.setSection(avatarState)
        }
    }
}
