/*
 * Turns server shutdown announcements into UI events. Each announcement is moved onto the live
 * thread through LccHelper and logged there. A shutdown that has text and no code message is read
 * as a countdown in seconds: "0" cancels a pending shutdown, and any other value becomes an
 * absolute shutdown time taken from the clock.
 */
package com.cydario.lcc.newlcc.internal

import com.dorvolio.live.client.announce.AnnounceListener
import com.dorvolio.live.client.announce.Announce
import com.dorvolio.live.common.announce.AnnounceType
import com.cydario.lcc.newlcc.LccHelper
import com.cydario.logging.Log2
import com.cydario.logging.logDebug
import com.cydario.utils.interfaces.Clock

class LccAnnouncementListener(
    private val lccHelper: LccHelper,
    private val timeProvider: Clock,
) : AnnounceListener {

    override fun onAnnounce(announcement: Announce) {
        lccHelper.scheduleOnLiveThread {
            val type = announcement.type
            val codeMessage = announcement.codeMessage
            val txt = announcement.txt
            Log2.e(TAG, "onAnnounceMessageReceived $announcement")
            // Other types, and shutdowns that carry a code message or have no text, are only
            // logged by the line above.
            if (type == AnnounceType.Shutdown && codeMessage == null && txt != null) {
                logAnnouncement(announcement)
                if (txt == "0") {
                    lccHelper.liveEventsToUiListener.onServerShutdownCancelled()
                } else {
                    // For example, txt "30" with now() at 1000000 gives 1030000; text that is not
                    // a number makes toInt throw.
                    val shutdownTime = timeProvider.now() + (txt.toInt() * 1000).toLong()
                    lccHelper.liveEventsToUiListener.onServerShutdownAnnouncedAtTime(shutdownTime)
                }
            }
        }
    }

    companion object {
        private val TAG = LccHelperImpl.tagForLiveClass(LccAnnouncementListener::class.java)

        private fun logAnnouncement(announcement: Announce) {
            logDebug(TAG, run {
                val author = announcement.author?.username
                val type = announcement.type
                val codeMessage = announcement.codeMessage
                val txt = announcement.txt
                val obj = announcement.`object`

                "onAnnounceMessageReceived: author=$author, type=$type, codeMessage=$codeMessage, txt=$txt, object=$obj"
            })
        }
    }
}
