/*
 * Tracks when the next star wheel spin unlocks and manages the reminder for it. scheduleReminder
 * enqueues one delayed StarWheelWorker and stores the unlock time. cancelReminder cancels that
 * work, dismisses the notification and clears the time. showSpinNotification marks a spin
 * available and posts a notification only if notifications are enabled. Scheduling and cancelling
 * use the same unique work name, so they act on the same job.
 */
package com.cydario.starwheel

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.cydario.R
import com.cydario.notifications.StatusBarNotificationManager
import com.cydario.utils.interfaces.Clock
import com.cydario.utils.interfaces.PlaybackTimer
import java.util.concurrent.TimeUnit

/**
 * starWheelStorage.nextSpinTime holds the time, in timeProvider.now() units, after which a spin
 * unlocks; 0 means a spin is available now.
 */
class StarWheelManager(
    private val context: Context,
    private val starWheelStorage: PlaybackTimer,
    private val notificationsManager: StatusBarNotificationManager,
    private val timeProvider: Clock,
) {

    fun cancelNotification() {
        notificationsManager.cancelNotification(NOTIFICATION_ID)
    }

    fun cancelReminder() {
        val workManager = WorkManager.getInstance(context)
        workManager.cancelUniqueWork("com.cydario:StarWheelWorker")
        cancelNotification()
        starWheelStorage.nextSpinTime = 0
    }

    fun showSpinNotification() {
        starWheelStorage.isStarWheelAvailable = true
        starWheelStorage.nextSpinTime = 0

        // Storage is updated before this check, so the spin stays available even when no
        // notification is shown.
        if (!notificationsManager.areNotificationsEnabled()) {
            return
        }

        val title = context.getString(R.string.new_spin_available_e)
        val text = context.getString(R.string.spin_the_wheel_and_earn_more_rewards)

        notificationsManager.showNotification(
            title = title,
            text = text,
            notificationId = NOTIFICATION_ID,
            channelId = "com.cydario.star_wheel_notification",
            deepLinkUrl = null,
        )
    }

    fun scheduleReminder(inSeconds: Long) {
        val workManager = WorkManager.getInstance(context)
        val worker = OneTimeWorkRequest
            .Builder(StarWheelWorker::class.java)
            .setInitialDelay(inSeconds, TimeUnit.SECONDS)
            .build()
        // REPLACE drops any pending reminder, so rescheduling never leaves two workers queued.
        workManager.enqueueUniqueWork(
            "com.cydario:StarWheelWorker",
            ExistingWorkPolicy.REPLACE,
            worker,
        )

        // The delay is stored in milliseconds, so now() must also count milliseconds. For example,
        // now 1,000,000 with 3600 seconds stores 4,600,000.
        starWheelStorage.nextSpinTime = timeProvider.now() + inSeconds * 1000L
    }

    fun isSpinAvailable(): Boolean {
        // The comparison is strict, so with nextSpinTime 0 any positive now() means a spin is
        // available.
        return timeProvider.now() > starWheelStorage.nextSpinTime
    }

    private companion object {
        const val NOTIFICATION_ID = 230420060
    }
}
