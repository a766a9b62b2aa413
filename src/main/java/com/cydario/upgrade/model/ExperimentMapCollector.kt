/*
 * Turns each experiment state into an ExperimentVariant by matching a Loaded state's segment, or
 * an Error state's value, against the variant keys, with CONTROL as the fallback when nothing
 * matches.
 */
package com.cydario.upgrade.model

import com.cydario.experiments.model.ExperimentState
import com.cydario.experiments.model.ExperimentVariant
import kotlinx.coroutines.flow.FlowCollector

 class ExperimentMapCollector(private val downstream: FlowCollector<ExperimentVariant>): FlowCollector<ExperimentState<out String>> {
    override suspend fun emit(value: ExperimentState<out String>) {
        val segment = when (value) {
            is ExperimentState.Loaded -> value.segment
            is ExperimentState.Error -> value.value
            else -> null
        }
        // unknown or missing segments fall back to the control variant
        val variant = ExperimentVariant.values().firstOrNull { it.key == segment } ?: ExperimentVariant.CONTROL
        // One variant is emitted for each incoming state, so repeated variants are not collapsed
        // here.
        downstream.emit(variant)
    }
}
