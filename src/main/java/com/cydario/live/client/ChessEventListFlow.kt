/*
 * Adapts a flow of action batches into a flow of inner flows, so a caller can flatten it, as
 * LccRepository does with flattenConcat. Collecting wraps the given collector and collects the
 * upstream through it.
 */
package com.cydario.live.client

import com.cydario.live.model.LiveClientAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow

// Turns each emitted list of actions into a flow of its items.

internal class ChessEventListFlow(
    private val upstream: Flow<List<LiveClientAction>>
) : Flow<Flow<LiveClientAction>> {

    override suspend fun collect(collector: FlowCollector<Flow<LiveClientAction>>) {
        upstream.collect(ListItemCollector(collector))
    }

    private class ListItemCollector<T>(
        private val collector: FlowCollector<Flow<T>>
    ) : FlowCollector<List<T>> {
        /**
         * Each batch becomes one inner flow, and an empty list gives an inner flow that emits
         * nothing.
         */
        override suspend fun emit(value: List<T>) {
            collector.emit(value.asFlow())
        }
    }
}
