/*
 * Runs one load at a time in the given scope and publishes its progress as LoadState events: Idle
 * at first, then Loading, then Loaded or Error. Starting a load cancels the job before it, and
 * cancel() stops the current job and reports Idle again.
 */
package com.cydario.utils

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class DataEventsProvider<T : Any>(private val scope: CoroutineScope) {

    /**
     * With replay 1 and DROP_OLDEST, emits never suspend, the tryEmit in init succeeds, and new
     * collectors get the latest state at once.
     */
    private val mutableEvents = MutableSharedFlow<LoadState<T>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val events: SharedFlow<LoadState<T>> = mutableEvents

    /**
     * Starts as a job that has not been cancelled, so the first load or cancel has something to
     * cancel.
     */
    private var loadJob: Job = SupervisorJob()

    init {
        mutableEvents.tryEmit(LoadState.Idle)
    }

    fun cancel() {
        if (!loadJob.isCancelled) {
            loadJob.cancel()
            // Idle is sent from a fresh coroutine, because the cancelled job can no longer emit.
            scope.launch {
                mutableEvents.emit(LoadState.Idle)
            }
        }
    }

    fun load(source: suspend () -> T) {
        // Cancelling first stops an older load from emitting Loaded or Error after this load's
        // Loading.
        if (!loadJob.isCancelled) loadJob.cancel()
        loadJob = scope.launch {
            mutableEvents.emit(LoadState.Loading)
            try {
                emitData(source.invoke())
            } catch (e: Exception) {
                // A cancelled load emits nothing more, so it cannot overwrite the state that a
                // newer load or cancel has set.
                if (e !is CancellationException) emitError(e)
            }
        }
    }

    fun loadWithPreviousData(source: suspend (T?) -> T) {
        if (!loadJob.isCancelled) loadJob.cancel()
        loadJob = scope.launch {
            // Reads the replayed latest state before Loading replaces it; firstOrNull returns at
            // once because one value is always cached.
            val prevData = mutableEvents.firstOrNull()?.data
            mutableEvents.emit(LoadState.Loading)
            try {
                emitData(source.invoke(prevData))
            } catch (e: Exception) {
                if (e !is CancellationException) emitError(e)
            }
        }
    }

    private suspend fun emitData(data: T) {
        mutableEvents.emit(LoadState.Loaded(data))
    }

    private suspend fun emitError(error: Exception) {
        mutableEvents.emit(LoadState.Error(error))
    }
}
