/*
 * Turns each list of game items from the source into a flow of those items, so downstream receives
 * one inner flow per emitted list.
 */
package com.cydario.lcc.newlcc.presentation.game

import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow

class NestedGameFlowCollector(
    private val source: Flow<List<LiveChessGameViewModel.GameItem>>,
) : Flow<Flow<LiveChessGameViewModel.GameItem>> {

    override suspend fun collect(collector: FlowCollector<Flow<LiveChessGameViewModel.GameItem>>) {
        source.collect(NestedGameMapCollector(collector))
    }

    private class NestedGameMapCollector(
        private val downstream: FlowCollector<Flow<LiveChessGameViewModel.GameItem>>,
    ) : FlowCollector<List<LiveChessGameViewModel.GameItem>> {
        override suspend fun emit(value: List<LiveChessGameViewModel.GameItem>) {
            // asFlow iterates the list only when the inner flow is collected, emitting items in
            // list order; an empty list yields a flow that completes with no items.
            downstream.emit(value.asFlow())
        }
    }
}
