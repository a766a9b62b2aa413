/*
 * Holds lazily created coroutine dispatchers for shared use: the standard Default, IO and Main
 * dispatchers, plus named single-thread dispatchers kept for the process's lifetime. Each lazy
 * holder creates its dispatcher only when its value is first read. newSingleThreadDispatcher
 * instead ties a fresh dispatcher's thread to one scope's lifetime.
 */
package com.dorvolio.utils.android.coroutines

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.newSingleThreadContext

object CoroutineDispatchers {
    val Default  = lazy {
        Dispatchers.Default
    }
    val IO       = lazy {
        Dispatchers.IO
    }
    val Main     = lazy { Dispatchers.Main }

    /**
     * Solely for writing ChessBoardUiEvents
     */
    val ChessBoardUiEvents = lazy { newSingleThreadContext("ChessBoardUiEvents") }
    val PlatformThread = lazy { newSingleThreadContext("PlatformThread") }
    val SseHelperThread = lazy { newSingleThreadContext("SseHelperThread") }
    val ClientMetricsThread = lazy { newSingleThreadContext("ClientMetricsThread") }
    val PlayDisconnectStats = lazy { newSingleThreadContext("PlayDisconnectStats") }

    private val unitSignal: Deferred<Unit> = CompletableDeferred(Unit)
    private val unitSignalView: Job = unitSignal

    /**
     * Creates a single-thread dispatcher that is closed once the job of the given scope completes.
     */
    @JvmStatic
    fun newSingleThreadDispatcher(scope: CoroutineScope, threadName: String): ExecutorCoroutineDispatcher {
        val dispatcher = newSingleThreadContext(threadName)
        // The scope's context must contain a Job, or reading job throws; the handler also runs at
        // once if the job has already completed.
        scope.coroutineContext.job.invokeOnCompletion {
            // This releases the thread whether the job completes normally, fails or is cancelled.
            dispatcher.close()
        }
        return dispatcher
    }
}
