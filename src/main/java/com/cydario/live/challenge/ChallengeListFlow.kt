/*
 * Turns a flow of command lists into a flow of flows. Each list the source emits is passed
 * downstream as a flow over its commands, so a consumer can handle each batch one command at a
 * time.
 */
package com.cydario.live.challenge

import com.cydario.live.model.ChallengeManagerCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow

class ChallengeListFlow(
    private val source: Flow<List<ChallengeManagerCommand>>,
) : Flow<Flow<ChallengeManagerCommand>> {
    override suspend fun collect(collector: FlowCollector<Flow<ChallengeManagerCommand>>) {
        source.collect(ChallengeListFlowCollector(collector))
    }

    private class ChallengeListFlowCollector(
        private val downstream: FlowCollector<Flow<ChallengeManagerCommand>>,
    ) : FlowCollector<List<ChallengeManagerCommand>> {
        override suspend fun emit(value: List<ChallengeManagerCommand>) {
            // An empty list still goes downstream, as an empty flow.
            downstream.emit(value.asFlow())
        }
    }
}
