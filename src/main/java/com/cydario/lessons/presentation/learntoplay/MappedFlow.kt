/*
 * Adapts an upstream flow of action lists into a flow of flows, where each emitted list becomes
 * one inner flow of its actions in list order. Nothing runs until a downstream collector collects,
 * and each list is forwarded as it arrives.
 */
package com.cydario.lessons.presentation.learntoplay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow

internal class MappedFlow(private val upstream: Flow<List<LearnToPlayViewModel.Action>>) :
    Flow<Flow<LearnToPlayViewModel.Action>> {

    override suspend fun collect(collector: FlowCollector<Flow<LearnToPlayViewModel.Action>>) {
        upstream.collect(MappedFlowCollector(collector))
    }

    class MappedFlowCollector(private val collector: FlowCollector<Flow<LearnToPlayViewModel.Action>>) :
        FlowCollector<List<LearnToPlayViewModel.Action>> {

        override suspend fun emit(value: List<LearnToPlayViewModel.Action>) {
            // A list such as [a, b] becomes a flow that emits a and then b, and an empty list
            // becomes an empty flow.
            collector.emit(value.asFlow())
        }
    }
}
