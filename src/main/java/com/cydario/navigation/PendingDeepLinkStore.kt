package com.cydario.navigation

import com.cydario.utilities.AndroidElapsedTimeProvider
import com.cydario.utils.interfaces.ElapsedClock
import java.util.concurrent.atomic.AtomicReference

/**
 * In-memory holder for a single pending deep link. A held link is consumed at most once and is
 * dropped when it is older than [SessionTimeout.getTimeoutMillis], measured with elapsed realtime.
 */
class PendingDeepLinkStore(
    elapsedTimeProvider: AndroidElapsedTimeProvider,
) {

    private val elapsedClock: ElapsedClock = elapsedTimeProvider

    private val heldDeepLink = AtomicReference<HeldDeepLink?>(null)

    /**
     * Replaces any link already held and restarts its age.
     */
    fun hold(destination: DeepLinkDestination) {
        heldDeepLink.set(HeldDeepLink(destination, elapsedClock.elapsedRealtime()))
    }

    fun consume(): DeepLinkDestination? {
        // getAndSet clears the slot before the age check, so an expired link is discarded as well,
        // and a second caller always gets null.
        val held = heldDeepLink.getAndSet(null) ?: return null
        val age = elapsedClock.elapsedRealtime() - held.heldAt
        // The comparison is strict: a link whose age equals the interval counts as expired.
        return held.destination.takeIf { age < SessionTimeout.getTimeoutMillis() }
    }

    fun clear() {
        heldDeepLink.set(null)
    }

    private data class HeldDeepLink(
        val destination: DeepLinkDestination,
        val heldAt: Long,
    )
}
