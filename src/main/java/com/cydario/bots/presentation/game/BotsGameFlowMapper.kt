/*
 * Turns a flow of side-effect lists into a flow of flows, wrapping each list as a cold flow of its
 * elements in order. An empty list still yields an empty inner flow. Every collect subscribes to
 * the source anew.
 */
package com.cydario.bots.presentation.game

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow

class BotsGameFlowMapper(
    private val source: Flow<List<BotsGameViewModel.SideEffect>>,
) : Flow<Flow<BotsGameViewModel.SideEffect>> {

    override suspend fun collect(collector: FlowCollector<Flow<BotsGameViewModel.SideEffect>>) {
        source.collect(
            object : FlowCollector<List<BotsGameViewModel.SideEffect>> {
                override suspend fun emit(value: List<BotsGameViewModel.SideEffect>) {
                    collector.emit(value.asFlow())
                }
            },
        )
    }
}
