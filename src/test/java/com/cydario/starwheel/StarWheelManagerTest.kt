package com.cydario.starwheel

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import com.cydario.internal.preferences.ApiHostStore
import com.cydario.chessboard.theme.ThemePreferences
import com.cydario.api.NetModule
import com.cydario.notifications.StatusBarNotificationManager
import com.cydario.statics.AppData
import com.cydario.utils.interfaces.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The star wheel locks after a spin until its reminder comes, and a logout unlocks it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StarWheelManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
    private val moshi = NetModule().provideMoshi()
    private val appData = AppData(preferences, moshi, ApiHostStore(context), ThemePreferences(preferences, moshi))
    /**
     * Milliseconds, read afresh by the Clock lambda each time the manager asks for the time; every
     * test starts at 1,000.
     */
    private var now = 1_000L
    /**
     * Titles of shown notifications in order; cancelNotification empties the list, so an empty
     * list after showing means a cancel happened.
     */
    private val shown = mutableListOf<String>()
    private val statusBar = object : StatusBarNotificationManager {
        override fun showSenderNotification(id: Int, sender: String) = Unit
        override fun showMoveNotification(id: Int, opponent: String, gameId: Long, lastMoveSan: String) = Unit
        override fun clearAllNotifications() = Unit
        override fun cancelNotification(notificationId: Int) {
            shown.clear()
        }
        override fun showNotification(title: String, text: String, notificationId: Int, channelId: String, deepLinkUrl: String?) {
            shown += title
        }
        override fun areNotificationsEnabled() = true
    }
    /**
     * Built over the same appData and statusBar that the assertions inspect, so its effects on
     * them are visible.
     */
    private val manager = StarWheelManager(context, appData, statusBar, Clock { now })

    @Before
    fun initWorkManager() {
        // The isInitialized guard stops a later test in the same process from initialising
        // WorkManager a second time.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
    }

    @Test
    fun aSpinLocksTheWheelUntilTheReminderWhichShowsTheNotification() {
        // Scheduled at now = 1,000 for 60 s, so the boundary is 1,000 + 60,000 = 61,000.
        manager.scheduleReminder(inSeconds = 60)
        now = 61_000
        // Still locked at exactly 61,000; the lock only ends strictly after the boundary, as the
        // next check at 61,001 shows.
        assertFalse(manager.isSpinAvailable())
        now = 61_001
        assertTrue(manager.isSpinAvailable())

        // Back at the start and locked again, so the unlock below can only come from showing the
        // notification, not from time passing.
        now = 1_000
        manager.scheduleReminder(inSeconds = 60)
        manager.showSpinNotification()
        assertTrue(manager.isSpinAvailable())
        assertTrue(appData.isStarWheelAvailable)
        // Exactly one title means one notification was shown.
        assertEquals(listOf("New spin available!"), shown)
    }

    @Test
    fun logoutCancelsThePendingReminderAndItsNotification() {
        manager.scheduleReminder(inSeconds = 60)
        manager.showSpinNotification()
        // Locks the wheel again while the earlier notification's title is still recorded in shown.
        manager.scheduleReminder(inSeconds = 60)

        // An empty shown list afterwards can only come from cancelNotification, the fake's one
        // clearing path.
        manager.cancelReminder()

        assertTrue(manager.isSpinAvailable())
        assertEquals(emptyList<String>(), shown)
    }
}
