/*
 * Wraps a flow of action lists as a flow of flows, one inner flow per emitted list, so a caller
 * can flatten it back into single actions in list order.
 */
package com.cydario.slowchess.presentation

import com.cydario.slowchess.data.SlowChessAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow

/**
 * Maps every emitted list of actions into a flow of its elements.
 */
internal class ListFlowMapper(
    private val source: Flow<List<SlowChessAction>>
) : Flow<Flow<SlowChessAction>> {
    override suspend fun collect(collector: FlowCollector<Flow<SlowChessAction>>) {
        // Each collection of this flow collects the source anew through a fresh collector.
        source.collect(ListFlowCollector(collector))
    }

    private class ListFlowCollector(private val downstream: FlowCollector<Flow<SlowChessAction>>) :
        FlowCollector<List<SlowChessAction>> {
        override suspend fun emit(value: List<SlowChessAction>) {
            // An empty list becomes an empty inner flow, which adds nothing once flattened.
            downstream.emit(value.asFlow())
        }
    }
}
