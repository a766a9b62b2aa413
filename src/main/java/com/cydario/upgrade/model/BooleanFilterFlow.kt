/*
 * Each collection of this flow collects the upstream once through a wrapping collector, which
 * forwards a value downstream only when it is true, so false values are dropped.
 */
package com.cydario.upgrade.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the true values of the upstream flow.
 */
class BooleanFilterFlow(
    private val upstream: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BooleanFilterCollector(collector))
    }

    class BooleanFilterCollector<T : Boolean>(
        private val downstream: FlowCollector<T>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (value) {
                downstream.emit(value)
            }
        }
    }
}
