/*
 * Exposes the eligibility StateFlow as a Boolean flow through TrialBooleanCollector; like the
 * StateFlow, its collection never completes on its own.
 */
package com.cydario.upgrade.model

import com.cydario.utils.interfaces.Eligibility
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

 class TrialBooleanFlow(private val upstream: StateFlow<Eligibility>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(TrialBooleanCollector(collector))
    }
}
