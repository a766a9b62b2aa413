/*
 * Passes on only the upstream values that are ShutdownState.ShutdownAt, typed as such, and drops
 * everything else.
 */
package com.cydario.live

import com.cydario.live.model.ShutdownState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterIsInstanceFlow(
    private val upstream: Flow<Any?>,
) : Flow<ShutdownState.ShutdownAt> {

    internal class FilterIsInstanceCollector(
        private val downstream: FlowCollector<ShutdownState.ShutdownAt>,
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Null and values of any other type are skipped without error, and the values that
            // pass keep their upstream order.
            if (value is ShutdownState.ShutdownAt) downstream.emit(value)
        }
    }

    override suspend fun collect(collector: FlowCollector<ShutdownState.ShutdownAt>) {
        upstream.collect(FilterIsInstanceCollector(collector))
    }
}
