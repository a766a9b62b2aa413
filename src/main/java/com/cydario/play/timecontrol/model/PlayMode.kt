/*
 * Distinguishes a general play session from a challenge aimed at one named friend.
 */
package com.cydario.play.timecontrol.model

import com.cydario.utils.chess.PresenceStatus

sealed class PlayMode {
    data object Play : PlayMode()

    data class Friend(val friend: String, val onlineIndicator: PresenceStatus) : PlayMode() {
        /**
         * Starts presence at NONE, which getTimeOptions treats as offline.
         */
        constructor(friend: String) : this(friend, PresenceStatus.NONE)
    }
}
