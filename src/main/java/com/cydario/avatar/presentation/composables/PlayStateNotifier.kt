/*
 * Callback that receives a playable instance, logs a debug line and sets the shared playState to
 * true. It never sets the flag back to false itself.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.runtime.MutableState
import app.rive.runtime.kotlin.core.PlayableInstance
import com.cydario.logging.Log2

class PlayStateNotifier(val playState: MutableState<kotlin.Boolean>) : (PlayableInstance) -> kotlin.Unit {
    override fun invoke(it: PlayableInstance) {
        Log2.debug("AvatarAnimation", "notifyPlay")
        playState.value = true
    }
}
