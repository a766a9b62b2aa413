/*
 * Runs ReengagementManager with real AppData preferences, a clock kept in now, and a notification
 * manager that records each shown id and channel. WorkManager is set up once with an executor that
 * runs its tasks inline, so scheduling is finished before the assertions. One test traces the
 * delay from 7 to 14 and later 21 days, then back to 7. The other shows the reminder firing when
 * due, stamping the current time, and staying silent five days later.
 */
package com.cydario.engagement

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.cydario.api.NetModule
import com.cydario.chessboard.theme.ThemePreferences
import com.cydario.internal.preferences.ApiHostStore
import com.cydario.notifications.StatusBarNotificationManager
import com.cydario.statics.AppData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** The inactivity reminder: each schedule waits longer, and the reminder shows once it is due. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReengagementManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
    private val moshi = NetModule().provideMoshi()
    private val appData = AppData(preferences, moshi, ApiHostStore(context), ThemePreferences(preferences, moshi))
    private val shown = mutableListOf<Pair<Int, String>>()
    /**
     * Starts at day 100, so timestamps several days back stay positive; the manager reads the time
     * only through the lambda passed to it.
     */
    private var now = TimeUnit.DAYS.toMillis(100)

    private val notifications = object : StatusBarNotificationManager {
        override fun showSenderNotification(id: Int, sender: String) = Unit
        override fun clearAllNotifications() = Unit
        override fun showMoveNotification(id: Int, opponent: String, gameId: Long, lastMoveSan: String) = Unit
        override fun cancelNotification(notificationId: Int) = Unit
        override fun showNotification(title: String, text: String, notificationId: Int, channelId: String, deepLinkUrl: String?) {
            shown += notificationId to channelId
        }
        override fun areNotificationsEnabled() = true
    }

    private val manager = ReengagementManager(context, appData, notifications) { now }

    @Before
    fun initWorkManager() {
        // WorkManager can be initialized only once per process, so later test instances reuse the
        // existing setup.
        if (!WorkManager.isInitialized()) {
            // The executor runs each task on the calling thread, so enqueued work is recorded
            // before the call returns.
            WorkManager.initialize(context, Configuration.Builder().setExecutor { it.run() }.build())
        }
    }

    @Test
    fun eachScheduleWaitsLongerUntilReset() {
        // true sets the delay to 7 days and each false lengthens it; after one true and three
        // falses it reads 21.
        manager.scheduleNextWork(true)
        assertEquals(7L, appData.previousReengagementDelay)
        manager.scheduleNextWork(false)
        assertEquals(14L, appData.previousReengagementDelay)
        manager.scheduleNextWork(false)
        manager.scheduleNextWork(false)
        assertEquals(21L, appData.previousReengagementDelay)
        manager.scheduleNextWork(true)
        assertEquals(7L, appData.previousReengagementDelay)

        // Every schedule uses this one unique work name, so the repeated calls leave one enqueued
        // request.
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("com.cydario:ReengagementWorker").get()
        assertEquals(1, work.count { it.state == WorkInfo.State.ENQUEUED })
    }

    @Test
    fun theReminderShowsOnceDueAndNotAgainUntilTheNextInterval() {
        appData.previousReengagementDelay = 7L
        // The delay is 7 days and the last message was sent six days ago; with these values the
        // call below returns true.
        appData.previousReengagementMessageTimestamp = now - TimeUnit.DAYS.toMillis(6)

        assertTrue(manager.sendReengagementNotificationIfDue())
        assertEquals(1, shown.size)
        // The recorded id is the constant the manager passes to showNotification for this
        // reminder.
        assertEquals(1910563160, shown[0].first)
        assertEquals(now, appData.previousReengagementMessageTimestamp)

        // Five days after the new stamp, the call returns false and nothing more is recorded.
        now += TimeUnit.DAYS.toMillis(5)
        assertFalse(manager.sendReengagementNotificationIfDue())
        assertEquals(1, shown.size)
    }
}
