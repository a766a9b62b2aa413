/*
 * Tests drive PendingDeepLinkStore on Robolectric's elapsed clock, which ShadowSystemClock moves
 * forward, so expiry is checked at exact ages without waiting.
 */
package com.cydario.navigation

import android.app.Application
import com.cydario.utilities.AndroidElapsedTimeProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/** A guest's deep link waits for login: it is handed out once, and not after the session timeout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PendingDeepLinkStoreTest {
    /**
     * JUnit makes a new test instance per method, so each test starts with an empty store.
     */
    private val store = PendingDeepLinkStore(AndroidElapsedTimeProvider)

    @Test
    fun aHeldLinkIsHandedOutOnceAndTheLastHoldWins() {
        store.hold(DeepLinkDestination.Membership)
        store.hold(DeepLinkDestination.Promotion("SPRING"))

        assertEquals(DeepLinkDestination.Promotion("SPRING"), store.consume())
        assertNull(store.consume())
    }

    @Test
    fun aLinkExpiresWhenTheSessionTimeoutHasPassed() {
        store.hold(DeepLinkDestination.Quests2)
        // One millisecond short of the timeout, the link is still handed out.
        ShadowSystemClock.advanceBy(Duration.ofMillis(SessionTimeout.getTimeoutMillis() - 1))
        assertEquals(DeepLinkDestination.Quests2, store.consume())

        store.hold(DeepLinkDestination.PlayVsBot)
        // Held again after the first advance, this link is exactly the timeout old when consumed,
        // so an age equal to the timeout already counts as expired.
        ShadowSystemClock.advanceBy(Duration.ofMillis(SessionTimeout.getTimeoutMillis()))
        assertNull(store.consume())
    }

    @Test
    fun clearDropsTheHeldLink() {
        store.hold(DeepLinkDestination.Membership)
        store.clear()
        assertNull(store.consume())
    }
}
