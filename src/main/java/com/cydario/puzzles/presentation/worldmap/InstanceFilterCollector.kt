/*
 * Passes to the downstream collector only the emitted values that are instances of z.b_2, and
 * drops every other value.
 */
package com.cydario.puzzles.presentation.worldmap

import kotlinx.coroutines.flow.FlowCollector

class InstanceFilterCollector<T>(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is z.b_2) {
            downstream.emit(value)
        }
    }
}
