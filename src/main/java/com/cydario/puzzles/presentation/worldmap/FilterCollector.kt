/*
 * Wraps a typed collector for a Boolean flow: each false is cast to T and passed on, and each true
 * is dropped.
 */
package com.cydario.puzzles.presentation.worldmap

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only `false` values to [downstream].
 */
class FilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) downstream.emit(value as T)
    }
}
