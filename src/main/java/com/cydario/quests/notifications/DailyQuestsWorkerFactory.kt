/*
 * Builds DailyQuestsWorker instances so each worker receives the shared
 * DailyQuestsNotificationManager through its constructor; every create call returns a new worker
 * bound to that one manager.
 */
package com.cydario.quests.notifications

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.cydario.utils.di.worker.WorkerFactory

class DailyQuestsWorkerFactory(
    private val dailyQuestsNotificationManager: DailyQuestsNotificationManager,
) : WorkerFactory {

    override fun create(context: Context, params: WorkerParameters): ListenableWorker {
        return DailyQuestsWorker(context, params, dailyQuestsNotificationManager)
    }
}
