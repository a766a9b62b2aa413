/*
 * Runs the scheduled inactivity check. Only when a reminder was sent does it queue the next check
 * with the grown delay, and it reports success either way.
 */
package com.cydario.engagement

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.Worker

class ReengagementWorker(
    context: Context,
    params: WorkerParameters,
    private val reengagementManager: ReengagementManager
) : Worker(context, params) {

    override fun doWork(): Result {
        if (reengagementManager.sendReengagementNotificationIfDue()) {
            reengagementManager.scheduleNextWork(false)
        }
        return Result.success()
    }
}
