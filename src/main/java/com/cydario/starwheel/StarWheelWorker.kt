/*
 * WorkManager worker that posts the spin notification through StarWheelManager each time it runs
 * and always reports success.
 */
package com.cydario.starwheel

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters

class StarWheelWorker(
    context: Context,
    params: WorkerParameters,
    private val starWheelManager: StarWheelManager,
) : Worker(context, params) {

    override fun doWork(): Result {
        starWheelManager.showSpinNotification()
        return Result.success()
    }
}
