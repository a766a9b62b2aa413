/*
 * Wraps a downstream collector and passes on every experiment state unchanged, except Loading
 * states, which are dropped.
 */
package com.cydario.upgrade.model

import com.cydario.experiments.model.ExperimentState
import kotlinx.coroutines.flow.FlowCollector

 class ExperimentFilterCollector(private val downstream: FlowCollector<ExperimentState<out String>>): FlowCollector<ExperimentState<out String>> {
    override suspend fun emit(value: ExperimentState<out String>) {
        // loading states are not passed on
        if (value !is ExperimentState.Loading) {
            // The emission suspends until the downstream collector has handled the value.
            downstream.emit(value)
        }
    }
}
