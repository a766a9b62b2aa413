/*
 * Picks a child factory from a map keyed by worker class and asks it to build the requested
 * worker. The name is resolved by reflection and matched against each key in map order. The first
 * key that is that class or a subtype of it wins, and the provider supplies a fresh factory call.
 * No match gives null.
 */
package com.cydario.utils.di.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider
import com.cydario.utils.di.worker.WorkerFactory as ChildWorkerFactory

/**
 * WorkerFactory that creates worker based on key-value pair of worker class and factory provider
 */
class MapWorkerFactory(
    private val workerFactoryMap: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<ChildWorkerFactory>>
) : WorkerFactory() {

    override fun createWorker(
        context: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // An empty map never runs Class.forName, so even an unknown name returns null rather than
        // throwing.
        return workerFactoryMap.entries
            .firstOrNull { (workerClass, _) ->
                Class.forName(workerClassName).isAssignableFrom(workerClass)
            }
            ?.value
            ?.get()
            ?.create(context, workerParameters)
    }
}
