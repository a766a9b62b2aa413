package com.cydario.live.challenge

import com.cydario.live.model.ChallengeState
import com.cydario.live.model.LccInternalChallengeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import pi.s1_2

/**
 * A [Flow] that maps each [LccInternalChallengeState] of the [upstream] flow to the [ChallengeState] it carries.
 */
class MappedChallengeFlow(private val upstream: s1_2<LccInternalChallengeState>) : Flow<ChallengeState> {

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
    ) : FlowCollector<LccInternalChallengeState> {
        /**
         * Converts the [value] to a [ChallengeState]. A [ChallengeState.Absent] value is emitted when the connection is
         * gone. The result is then emitted to the [downstream].
         */
        override suspend fun emit(value: LccInternalChallengeState) {
            // Exhaustive over both states; a new state subtype fails to compile here until it is
            // mapped.
            val challenge = when (value) {
                is LccInternalChallengeState.Connected -> value.challengeState
                is LccInternalChallengeState.Disconnected -> ChallengeState.Absent
            }
            downstream.emit(challenge)
        }
    }
}
