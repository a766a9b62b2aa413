package com.cydario.live

import com.cydario.live.client.AnnouncementListener
import com.cydario.live.model.ShutdownState
import com.dorvolio.live.client.announce.Announce
import com.dorvolio.live.common.announce.AnnounceType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A server shutdown announcement becomes the time of the restart warning (job 13, server-restart
 * toasts); "0" withdraws it, and coded or other announcements leave the warning as it is.
 */
class AnnouncementStoreTest {
    private val store = AnnouncementStore { 1_000L }

    // The live client hands announcements to the listener that LccRepository registers.
    private val listener = AnnouncementListener { event -> store.handleAnnouncement(event) }

    private fun announce(type: AnnounceType?, txt: String?, codeMessage: String? = null) =
        listener.onAnnounce(Announce(type, null, txt, codeMessage, null))

    private fun current() = runBlocking { store.announcements.first() }

    @Test
    fun shutdownInSecondsSetsTheWarningTimeAndZeroCancelsIt() {
        announce(AnnounceType.Shutdown, "90")
        assertEquals(ShutdownState.ShutdownAt(91_000L), current())

        announce(AnnounceType.Shutdown, "0")
        assertEquals(ShutdownState.NoWarning.INSTANCE, current())
    }

    @Test
    fun codedOrNonShutdownAnnouncementsAreIgnored() {
        announce(AnnounceType.Shutdown, "90", codeMessage = "shutdown.scheduled")
        announce(null, "90")
        assertEquals(ShutdownState.NoWarning.INSTANCE, current())
    }
}
