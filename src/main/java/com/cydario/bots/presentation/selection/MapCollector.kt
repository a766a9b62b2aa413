/*
 * Adapts a collector of flows into a collector of lists: each emitted list of side effects is
 * passed downstream as a flow of its elements.
 */
package com.cydario.bots.presentation.selection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow

class MapCollector(private val downstream: FlowCollector<Flow<BotsSelectionViewModel.SideEffect>>) :
    FlowCollector<List<BotsSelectionViewModel.SideEffect>> {
    override suspend fun emit(value: List<BotsSelectionViewModel.SideEffect>) {
        downstream.emit(value.asFlow())
    }
}
