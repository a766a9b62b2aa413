/*
 * Adapts an upstream flow of action lists to a flow of flows. Nothing upstream runs until the
 * outer flow is collected, and each list arrives downstream wrapped as its own inner flow.
 */
package com.cydario.avatar.presentation

import com.cydario.avatar.model.AvatarAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow

// Turns every emitted list into a flow of its items
class MappedFlow(private val upstream: Flow<List<AvatarAction>>) : Flow<Flow<AvatarAction>> {
    override suspend fun collect(collector: FlowCollector<Flow<AvatarAction>>) {
        val mappedCollector = MappedCollector(collector)

        upstream.collect(mappedCollector)
    }

    class MappedCollector(
        private val downstream: FlowCollector<Flow<AvatarAction>>,
    ) : FlowCollector<List<AvatarAction>> {
        override suspend fun emit(value: List<AvatarAction>) {
            // The inner flow emits the actions in list order each time it is collected; an empty
            // list gives a flow that emits nothing.
            downstream.emit(value.asFlow())
        }
    }
}
