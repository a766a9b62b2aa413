/*
 * Holds the avatar being edited and the active section as Compose snapshot state, so any
 * composable reading them recomposes when updateAvatar or a direct assignment changes them.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.cydario.avatar.model.Avatar

class AvatarEditorState {
    var avatar: Avatar? by mutableStateOf(null)
    var section: AvatarTrigger by mutableStateOf(AvatarTrigger.NONE)

    fun updateAvatar(avatar: Avatar?) {
        this.avatar = avatar
    }
}

/** One editor state per composition, kept across recompositions. */
@Composable
fun rememberAvatarState(): AvatarEditorState = remember { AvatarEditorState() }

