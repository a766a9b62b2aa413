/*
 * Decides when to remind an inactive user, and posts the reminder. scheduleNextWork queues one
 * ReengagementWorker run after a delay derived from appData.previousReengagementDelay, then stores
 * that delay back, so each schedule without a reset steps 7, 14, 21 days. When the worker runs,
 * sendReengagementNotificationIfDue compares the days since the last reminder with the stored
 * delay, shows a random message and records the send time.
 */
package com.cydario.engagement

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.cydario.R
import com.cydario.notifications.StatusBarNotificationManager
import com.cydario.statics.AppData
import com.cydario.utils.interfaces.Clock
import java.util.concurrent.TimeUnit

class ReengagementManager(
    private val context: Context,
    private val appData: AppData,
    private val notificationsManager: StatusBarNotificationManager,
    private val timeProvider: Clock,
) {

    fun cancelReengagementNotification() {
        // This is the same notification id that sendReengagementNotificationIfDue shows, so this
        // call removes that reminder.
        notificationsManager.cancelNotification(1910563160)
    }

    fun scheduleNextWork(shouldResetDelay: Boolean) {
        // Schedule the next check for user inactivity
        if (shouldResetDelay) appData.previousReengagementDelay = 0L
        val workManager = WorkManager.getInstance(context)
        // REPLACE under one unique name cancels any queued check, so at most one check is pending
        // under that name.
        workManager.enqueueUniqueWork(
            "com.cydario:ReengagementWorker",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(ReengagementWorker::class.java)
                                .setInitialDelay(getReminderIntervalDays(appData), TimeUnit.DAYS).build()
        )
        // previousReengagementDelay has not changed since the call above, so this stores the delay
        // just scheduled: after a reset, 0 gives 7, and 7 is stored.
        appData.previousReengagementDelay = getReminderIntervalDays(appData)
    }

    fun sendReengagementNotificationIfDue(): Boolean {
        // toDays truncates, so 6 days and 23 hours counts as 6. When the stored delay is 0, the
        // threshold below is -1, so any elapsed time passes.
        val timeSinceReengagementMessageSent = TimeUnit.MILLISECONDS.toDays(
            (timeProvider.now() - appData.previousReengagementMessageTimestamp)
        )
        // The interval is read from the delay stored by the last schedule. After a 7-day schedule
        // the threshold is 7 - 1 = 6 days since the last message.
        if (notificationsManager.areNotificationsEnabled() &&
            timeSinceReengagementMessageSent >= appData.previousReengagementDelay - 1L) {
            var textToDisplay = context.getString(R.string.hi_e)
            // The username goes into the greeting only when isVerified is false.
            textToDisplay += if (!appData.isVerified) {
                " " + appData.username + " \uD83D\uDC4B"
            } else {
                " \uD83D\uDC4B"
            }
            val(messageId, tagId) = notificationTexts.random()
            val notificationMessage = context.getString(messageId)
            notificationsManager.showNotification(textToDisplay, notificationMessage, 1910563160, tagId, null)
            // Recording the send time restarts the day count for the next check.
            appData.previousReengagementMessageTimestamp = timeProvider.now()
            return true
        }
        return false
    }

    // The interval grows with each reminder: 7, then 14, then 21 days.
    private fun getReminderIntervalDays(appData: AppData): Long =
        when(appData.previousReengagementDelay) {
            0L -> 7L
            7L -> 14L
            else -> 21L
    }


    /**
     * Each pair holds a message resource and the tag that is passed to showNotification with it.
     */
    private val notificationTexts = listOf(
        R.string.how_about_some_chess_puzzles_q to "com.cydario.reengagement_puzzle_notification",
        R.string.beep_reboot_wants_to_play to "com.cydario.reengagement_BOT_notification",
        R.string.ready_for_your_next_lesson_q to "com.cydario.reengagement_LESSON_notification",
    )
}
