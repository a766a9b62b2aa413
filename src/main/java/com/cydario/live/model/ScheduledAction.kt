/*
 * Lists follow-up actions: nothing, acquiring a live session, or reconnecting to one.
 */
package com.cydario.live.model

sealed class ScheduledAction {

    data object None : ScheduledAction()
    data object AcquireLiveSession : ScheduledAction()
    data class Reconnect(val liveSession: String) : ScheduledAction()
}
