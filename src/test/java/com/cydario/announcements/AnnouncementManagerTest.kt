/*
 * Drives AnnouncementManager with two hand-made announcements, an in-memory dismissal store and an
 * unconfined scope. The tests set each announcement's state flow, toggle the bottom-bar pause and
 * send dismiss actions. They then wait on the manager's content flow for one exact content object
 * and check what reached the store or the announcement.
 */
package com.cydario.announcements

import com.cydario.announcements.model.AnnouncementAction
import com.cydario.announcements.model.AnnouncementContent
import com.cydario.announcements.model.AnnouncementState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The launcher's popup shows one announcement at a time, by priority, and a dismissed one stays gone. */
class AnnouncementManagerTest {
    /**
     * Unconfined dispatch starts the manager's collectors on the calling thread. tearDown cancels
     * this scope after each test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    /**
     * Dismissed ids go into a plain set, so tests can assert exactly which ids the manager stored.
     */
    private val dismissals = object : AnnouncementDismissalStore {
        val ids = mutableSetOf<String>()
        override fun isAnnouncementDismissed(announcementId: String) = announcementId in ids
        override fun dismissAnnouncement(announcementId: String) {
            ids += announcementId
        }
    }

    /**
     * The test drives this announcement's state through its MutableStateFlow. It starts at
     * Loading, which makes the manager hold back lower ones. dismiss only counts its calls in
     * ctaRuns.
     */
    private class Campaign(private val id: String, private val priority: Int) : Announcement {
        val state = MutableStateFlow<AnnouncementState>(AnnouncementState.Loading)
        /**
         * Each campaign gets its own content instance, because awaitContent matches by identity
         * (===) and the two must be told apart.
         */
        val content = AnnouncementContent(emptyList())
        var ctaRuns = 0
        override fun getId() = id
        override fun getPriority() = priority
        override fun getEvents(): Flow<AnnouncementState> = state
        override fun dismiss() {
            ctaRuns++
        }
    }

    private val sale = Campaign("sale", 10)
    private val boost = Campaign("boost", 1)
    /**
     * The set lists boost first, yet sale shows first, so the order comes from getPriority (10
     * against 1) and not from position.
     */
    private val manager = AnnouncementManager(setOf(boost, sale), dismissals, scope)

    /**
     * Blocks for up to 2 seconds until the flow emits this exact object. Passing null waits for
     * the popup to clear.
     */
    private fun awaitContent(expected: AnnouncementContent?) = runBlocking {
        withTimeout(2_000) { manager.getContentFlow().first { it === expected } }
    }

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun showsTheHighestPriorityOnTheBottomBarAndTheNextAfterAClose() {
        manager.setAnnouncementThrottlePause(true)
        sale.state.value = AnnouncementState.Available(sale.content)
        boost.state.value = AnnouncementState.Available(boost.content)
        awaitContent(sale.content)

        // Closing the shown announcement stores its id and clears the popup. The next one does not
        // take its place at once.
        manager.dismiss(AnnouncementAction.OnDismiss.instance)
        awaitContent(null)
        assertEquals(setOf("sale"), dismissals.ids)

        // Leaving the bottom bar and coming back lets the next one show; the closed one stays gone.
        manager.setAnnouncementThrottlePause(false)
        manager.setAnnouncementThrottlePause(true)
        awaitContent(boost.content)
    }

    @Test
    fun waitsForEveryAnnouncementAndForTheBottomBar() {
        boost.state.value = AnnouncementState.Available(boost.content)
        manager.setAnnouncementThrottlePause(true)
        // The sale is still loading, so the lower one must not take its place.
        assertEquals(null, manager.getContentFlow().value)

        // Once the higher one settles as Unavailable, nothing above the lower one is pending, so
        // it may show.
        sale.state.value = AnnouncementState.Unavailable
        awaitContent(boost.content)

        manager.setAnnouncementThrottlePause(false)
        awaitContent(null)
    }

    @Test
    fun theButtonRunsTheAnnouncementsActionOnce() {
        manager.setAnnouncementThrottlePause(true)
        sale.state.value = AnnouncementState.Available(sale.content)
        boost.state.value = AnnouncementState.Unavailable
        awaitContent(sale.content)

        // The button runs the announcement's dismiss (counted in ctaRuns) and also stores its id
        // as dismissed.
        manager.dismiss(AnnouncementAction.OnButtonClick.instance)
        awaitContent(null)
        assertEquals(1, sale.ctaRuns)
        assertTrue(dismissals.isAnnouncementDismissed("sale"))
    }
}
