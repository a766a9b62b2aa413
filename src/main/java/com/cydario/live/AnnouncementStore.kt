/*
 * Turns live announce events into a shutdown-warning state that others can observe as a flow. Only
 * a Shutdown announcement that has text and no code message changes the state. A text of "0"
 * briefly sets a cancelled state and then resets to no warning. Any other text sets a restart time
 * of now plus that many seconds. Other events and announce types leave the state as it is.
 */
package com.cydario.live

import com.dorvolio.live.common.announce.AnnounceType
import com.cydario.live.model.LiveEvent
import com.cydario.live.model.ShutdownState
import com.cydario.utils.interfaces.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow

class AnnouncementStore(
    private val timeProvider: Clock
) {
    /**
     * Starts at NoWarning. A StateFlow keeps only the latest value and hands it to each new
     * collector at once.
     */
    private val announcementState = MutableStateFlow<ShutdownState>(ShutdownState.NoWarning.INSTANCE)

    /**
     * Read-only view, so the state can only be changed through handleAnnouncement.
     */
    val announcements: Flow<ShutdownState> = announcementState.asSharedFlow()

    fun handleAnnouncement(event: LiveEvent) {
        when (event) {
            is LiveEvent.OnAnnounceMessageReceived -> {
                val type = event.announcement.type
                val codeMessage = event.announcement.codeMessage
                val param = event.announcement.txt
                if (type == AnnounceType.Shutdown && codeMessage == null && param != null) {
                    // "0" withdraws a pending shutdown; any other value is the delay in seconds
                    if (param == "0") {
                        announcementState.value = ShutdownState.ShutdownCancelled.INSTANCE
                        announcementState.value = ShutdownState.NoWarning.INSTANCE
                    } else {
                        // A non-numeric text makes toInt throw NumberFormatException, and the
                        // state stays unchanged.
                        val seconds = param.toInt()
                        // The delay is scaled by 1000, so now() is treated as milliseconds. For
                        // example, text "90" gives now() + 90000.
                        val date = timeProvider.now() + seconds * 1000
                        announcementState.value = ShutdownState.ShutdownAt(date)
                    }
                }
            }
        }
    }
}
