package com.cydario.live.challenge

import com.cydario.live.model.ChallengeState
import com.cydario.live.model.ChallengeConnectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * A [Flow] that maps each [ChallengeConnectionState] of the [upstream] flow to the [ChallengeState] it carries.
 */
class MappedChallengeFlow(private val upstream: StateFlow<ChallengeConnectionState>) : Flow<ChallengeState> {

    /**
     * Collects the [upstream] states and sends the mapped challenges to the given collector.
     */
    override suspend fun collect(collector: FlowCollector<ChallengeState>) {
        // A fresh wrapper per collection, so each collector gets its own mapping of the upstream.
        val downstream = MappedChallengeCollector(collector)
        upstream.collect(downstream)
    }

    /**
     * Forwards every upstream state, so the downstream sees exactly one challenge per upstream
     * emission.
     */
    class MappedChallengeCollector(
        private val downstream: FlowCollector<ChallengeState>,
    ) : FlowCollector<ChallengeConnectionState> {
        /**
         * Converts the [value] to a [ChallengeState]. A [ChallengeState.Absent] value is emitted when the connection is
         * gone. The result is then emitted to the [downstream].
         */
        override suspend fun emit(value: ChallengeConnectionState) {
            // Exhaustive over both states; a new state subtype fails to compile here until it is
            // mapped.
            val challenge = when (value) {
                is ChallengeConnectionState.Connected -> value.challengeState
                is ChallengeConnectionState.Disconnected -> ChallengeState.Absent
            }
            downstream.emit(challenge)
        }
    }
}
