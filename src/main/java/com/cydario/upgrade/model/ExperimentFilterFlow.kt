/*
 * A cold flow that runs the upstream experiment-state flow through ExperimentFilterCollector on
 * each collect, so Loading states never reach the collector.
 */
package com.cydario.upgrade.model

import com.cydario.experiments.model.ExperimentState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

 class ExperimentFilterFlow(private val upstream: Flow<ExperimentState<out String>>): Flow<ExperimentState<out String>> {
    override suspend fun collect(collector: FlowCollector<ExperimentState<out String>>) {
        upstream.collect(ExperimentFilterCollector(collector))
    }
}
