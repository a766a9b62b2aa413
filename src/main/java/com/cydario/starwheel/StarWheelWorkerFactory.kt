/*
 * Creates each StarWheelWorker from the context and parameters it receives, plus the single
 * StarWheelManager this factory holds.
 */
package com.cydario.starwheel

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.cydario.utils.di.worker.WorkerFactory

class StarWheelWorkerFactory(private val starWheelManager: StarWheelManager) : WorkerFactory {

    override fun create(context: Context, params: WorkerParameters): ListenableWorker {
        return StarWheelWorker(context, params, starWheelManager)
    }
}
