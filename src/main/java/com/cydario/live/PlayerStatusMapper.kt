/*
 * Collapses user statuses into three presence levels. Online and idle become ONLINE, playing
 * becomes BUSY, and offline and unknown become NONE.
 */
package com.cydario.live

import com.dorvolio.live.client.user.User
import com.cydario.utils.chess.PresenceStatus

fun User.UserStatus.toPresence() = when (this) {
    User.UserStatus.ONLINE,
    User.UserStatus.IDLE,
    -> PresenceStatus.ONLINE
    User.UserStatus.PLAYING -> PresenceStatus.BUSY
    User.UserStatus.OFFLINE,
    User.UserStatus.UNKNOWN,
    -> PresenceStatus.NONE
}
