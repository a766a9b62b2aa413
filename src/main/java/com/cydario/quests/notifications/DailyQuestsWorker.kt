/*
 * Runs the daily-quest reminder check and reports success at once, because scheduleNotification
 * launches its work in a coroutine and returns without waiting for it.
 */
package com.cydario.quests.notifications

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class DailyQuestsWorker(
    context: Context,
    params: WorkerParameters,
    private val dailyQuestsNotificationManager: DailyQuestsNotificationManager,
) : Worker(context, params) {

    override fun doWork(): Result {
        dailyQuestsNotificationManager.scheduleNotification()
        return Result.success()
    }
}
