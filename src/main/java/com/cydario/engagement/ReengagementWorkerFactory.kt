/*
 * Builds each ReengagementWorker with the one ReengagementManager given to this factory, so every
 * worker it creates shares that manager.
 */
package com.cydario.engagement

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.cydario.utils.di.worker.WorkerFactory

class ReengagementWorkerFactory(
    private val engagementManager: ReengagementManager
) : WorkerFactory {

    override fun create(context: Context, params: WorkerParameters): ListenableWorker {
        return ReengagementWorker(context, params, engagementManager)
    }
}
