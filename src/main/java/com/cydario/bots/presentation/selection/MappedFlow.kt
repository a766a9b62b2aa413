/*
 * Maps a flow of side-effect lists to a flow of flows; each collect call collects upstream anew
 * through a fresh MapCollector.
 */
package com.cydario.bots.presentation.selection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(private val upstream: Flow<List<BotsSelectionViewModel.SideEffect>>) :
    Flow<Flow<BotsSelectionViewModel.SideEffect>> {
    override suspend fun collect(collector: FlowCollector<Flow<BotsSelectionViewModel.SideEffect>>) {
        upstream.collect(MapCollector(collector))
    }
}
