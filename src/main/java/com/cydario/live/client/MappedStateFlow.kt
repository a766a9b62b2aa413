/*
 * Adapts a SharedFlow of session states into a Flow of ConnectionState. Each collect wraps the
 * caller's collector in a MappedStateCollector, which translates and forwards every upstream
 * value. Since a SharedFlow never completes, collection lasts until its coroutine is cancelled.
 */
package com.cydario.live.client

import com.cydario.live.model.ConnectionState
import com.cydario.live.model.LiveSessionState2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

/**
 * Maps the live session state to the connection state.
 */
class MappedStateFlow(
    private val upstream: SharedFlow<LiveSessionState2>,
) : Flow<ConnectionState> {

    override suspend fun collect(collector: FlowCollector<ConnectionState>) {
        upstream.collect(MappedStateCollector(collector))
    }

    class MappedStateCollector(
        private val collector: FlowCollector<ConnectionState>,
    ) : FlowCollector<LiveSessionState2> {

        override suspend fun emit(value: LiveSessionState2) {
            // There is no else branch, so a new LiveSessionState2 subtype will not compile until
            // it is mapped here.
            val mappedState = when (value) {
                is LiveSessionState2.Disconnected -> ConnectionState.Disconnected
                // Setup phases merge into Connecting without deduplication, so
                // AcquiringLiveSession followed by InitiatingClient emits Connecting twice.
                LiveSessionState2.AcquiringLiveSession,
                is LiveSessionState2.InitiatingClient,
                is LiveSessionState2.Connecting -> ConnectionState.Connecting
                is LiveSessionState2.ConnectedSession -> ConnectionState.Connected
                is LiveSessionState2.Reconnecting -> ConnectionState.Reconnecting
                is LiveSessionState2.Failure -> ConnectionState.Failure(value.liveSessionState)
            }
            collector.emit(mappedState)
        }
    }
}
