/*
 * Adapts a flow of ThemeResourceEvent lists into a flow of inner flows. Each upstream list yields
 * one emission. Upstream collection starts only when collect is called.
 */
package com.cydario.avatar.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each emitted list of actions into a flow of those actions.
 */
internal class BoardsAndPiecesFlow(
    private val upstream: Flow<List<ThemeResourceEvent>>,
) : Flow<Flow<ThemeResourceEvent>> {

    override suspend fun collect(collector: FlowCollector<Flow<ThemeResourceEvent>>) {
        upstream.collect(BoardsAndPiecesMapCollector(collector))
    }

    private class BoardsAndPiecesMapCollector(
        private val collector: FlowCollector<Flow<ThemeResourceEvent>>,
    ) : FlowCollector<List<ThemeResourceEvent>> {

        /**
         * The whole list goes to pi.i_2, and upstream stays suspended until this emit returns.
         */
        override suspend fun emit(value: List<ThemeResourceEvent>) {
            collector.emit(
                pi.i_2(
                    value,
                ),
            )
        }
    }
}
