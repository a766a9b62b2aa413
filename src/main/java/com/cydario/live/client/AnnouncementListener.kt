/*
 * Turns announcement callbacks from the dorvolio client into LiveEvent values: each Announce is
 * logged, wrapped in OnAnnounceMessageReceived and handed to the injected dispatcher.
 */
package com.cydario.live.client

import com.dorvolio.live.client.announce.Announce
import com.dorvolio.live.client.announce.AnnounceListener
import com.cydario.live.model.LiveEvent
import com.cydario.logging.Log2

internal class AnnouncementListener(
    private val eventDispatcher: (LiveEvent) -> Unit
) : AnnounceListener {

    /**
     * The dispatcher is called directly, so it runs on the caller's thread.
     */
    override fun onAnnounce(announcement: Announce) {
        Log2.info(TAG, "onAnnounceMessageReceived: $announcement")

        eventDispatcher.invoke(
            LiveEvent.OnAnnounceMessageReceived(announcement)
        )
    }

    private companion object {
        private const val TAG = "LccAnnouncementListener"
    }
}
