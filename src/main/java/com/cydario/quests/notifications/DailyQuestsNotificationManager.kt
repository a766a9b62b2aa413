/*
 * Shows or cancels a status-bar reminder about daily quests, and schedules a background check that
 * makes this decision later. scheduleWork queues one delayed DailyQuestsWorker under a fixed
 * unique name. That worker calls scheduleNotification, which reads the first emission of the
 * quests stream in the given scope and then shows or cancels the reminder. cancelScheduledWork
 * drops the pending check and any reminder already shown, and cancelNotification is the cancel
 * path both use.
 */
package com.cydario.quests.notifications

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.cydario.R
import com.cydario.notifications.StatusBarNotificationManager
import com.cydario.quests.data.QuestsService
import com.cydario.quests.model.QuestType
import com.cydario.quests.model.filterDaily
import com.cydario.utils.ForegroundChecker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

class DailyQuestsNotificationManager(
    private val context: Context,
    private val workManager: WorkManager,
    private val scope: CoroutineScope,
    private val notificationsManager: StatusBarNotificationManager,
    private val questsService: QuestsService,
    private val appLifecycleTracker: ForegroundChecker,
) {

    /**
     * REPLACE discards any still-pending request with the same name, so a second call restarts the
     * delay instead of queuing another check; for example, 3600 followed by 60 leaves one check
     * due in 60 seconds.
     */
    fun scheduleWork(delaySeconds: Long) {
        val work = OneTimeWorkRequestBuilder<DailyQuestsWorker>()
            .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
            .build()
        workManager.enqueueUniqueWork(WORKER_NAME, ExistingWorkPolicy.REPLACE, work)
    }

    fun scheduleNotification() {
        if (!notificationsManager.areNotificationsEnabled()) return

        scope.launch {
            // Only the first emission is read; when its data is null the coroutine ends without
            // showing or cancelling anything.
            val quests = questsService.quests.events.first().data ?: return@launch
            if (quests.any { it.questType == QuestType.DAILY && (!it.isCompleted || it.canClaimReward) }) {
                // A completed daily quest suppresses the reminder even if others are still open;
                // the reminder appears only when none is completed and the app is in the
                // background.
                if (quests.filterDaily().any { it.isCompleted }) {
                    cancelNotification()
                } else {
                    if (appLifecycleTracker.isInForeground.not()) {
                        val title = context.getString(R.string.new_quests_available_e)
                        val content = context.getString(R.string.earn_stars_by_completing_quests)
                        notificationsManager.showNotification(
                            title,
                            content,
                            DAILY_QUESTS_NOTIFICATION_ID,
                            DAILY_QUESTS_NOTIFICATION_CHANNEL_ID,
                            QUESTS_GROUP,
                        )
                    }
                }
            } else {
                cancelNotification()
            }
        }
    }

    fun cancelScheduledWork() {
        workManager.cancelUniqueWork(WORKER_NAME)

        cancelNotification()
    }

    fun cancelNotification() {
        notificationsManager.cancelNotification(DAILY_QUESTS_NOTIFICATION_ID)
    }

    companion object {
        private const val WORKER_NAME = "com.cydario:DailyQuestsWorker"
        private const val DAILY_QUESTS_NOTIFICATION_ID = -408090920
        private const val DAILY_QUESTS_NOTIFICATION_CHANNEL_ID = "com.cydario.daily_quests_notification"
        private const val QUESTS_GROUP = "com.dorvolio.notifications.QUESTS"
    }
}
