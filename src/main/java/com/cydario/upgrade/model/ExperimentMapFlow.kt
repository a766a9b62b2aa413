/*
 * A cold flow that maps filtered experiment states to variants by collecting the
 * ExperimentFilterFlow through ExperimentMapCollector, so Loading never produces a variant.
 */
package com.cydario.upgrade.model

import com.cydario.experiments.model.ExperimentVariant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

 class ExperimentMapFlow(private val upstream: ExperimentFilterFlow): Flow<ExperimentVariant> {
    override suspend fun collect(collector: FlowCollector<ExperimentVariant>) {
        upstream.collect(ExperimentMapCollector(collector))
    }
}
