/*
 * Wraps upstream so that each emitted list of effects becomes a cold flow that replays that list
 * in order. An empty list becomes a flow that emits nothing.
 */
package com.cydario.lessons.presentation.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow

internal class MappedFlow(
    private val upstream: Flow<List<LessonsVideoViewModel.Effect>>,
) : Flow<Flow<LessonsVideoViewModel.Effect>> {

    internal class MappedFlowCollector(
        private val downstream: FlowCollector<Flow<LessonsVideoViewModel.Effect>>,
    ) : FlowCollector<List<LessonsVideoViewModel.Effect>> {

        override suspend fun emit(value: List<LessonsVideoViewModel.Effect>) {
            downstream.emit(value.asFlow())
        }
    }

    override suspend fun collect(collector: FlowCollector<Flow<LessonsVideoViewModel.Effect>>) {
        // Each collect starts a new upstream collection, and each list is forwarded as soon as it
        // arrives, without buffering.
        upstream.collect(MappedFlowCollector(collector))
    }
}
