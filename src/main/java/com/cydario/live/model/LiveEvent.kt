/*
 * Sealed live event type whose single case wraps a received announcement.
 */
package com.cydario.live.model

import com.dorvolio.live.client.announce.Announce

sealed class LiveEvent {

    data class OnAnnounceMessageReceived(
        val announcement: Announce
    ) : LiveEvent()
}
