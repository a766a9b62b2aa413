/*
 * States how a screen relates to the live connection: only REQUIRES_LIVE_CONNECTION demands it,
 * and anything but NO_LIVE_CONNECTION is compatible.
 */
package com.cydario.lcc.newlcc.ui

enum class LiveConnectionBehaviour {
    NO_LIVE_CONNECTION,
    REQUIRES_LIVE_CONNECTION,
    ALLOWS_LIVE_CONNECTION,
    ;

    val isConnectionRequired: Boolean
        get() = this == REQUIRES_LIVE_CONNECTION

    val isLiveCompatible: Boolean
        get() = this != NO_LIVE_CONNECTION
}
