/*
 * Adapts the Rive file controller listener to two optional callbacks, forwarding play and stop
 * events with their animation instance and ignoring pause, loop and state changes.
 */
package com.cydario.utils_ui.compose.component

import app.rive.runtime.kotlin.controllers.RiveFileController
import app.rive.runtime.kotlin.core.PlayableInstance

class RivePlayStopListener(
    private val onPlay: ((PlayableInstance) -> Unit)?,
    private val onStop: ((PlayableInstance) -> Unit)?,
) : RiveFileController.Listener {
    /**
     * A null callback turns the event into a no-op.
     */
    override fun notifyPlay(animation: PlayableInstance) {
        onPlay?.invoke(animation)
    }

    override fun notifyPause(animation: PlayableInstance) {
        // not used
    }

    override fun notifyStop(animation: PlayableInstance) {
        onStop?.invoke(animation)
    }

    override fun notifyLoop(animation: PlayableInstance) {
        // not used
    }

    override fun notifyStateChanged(stateMachineName: String, stateName: String) {
        // not used
    }
}
