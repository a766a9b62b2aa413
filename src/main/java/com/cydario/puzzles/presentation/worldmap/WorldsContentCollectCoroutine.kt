/*
 * Records which world item sits under the label after scrolling. A flow of the list's
 * scroll-in-progress flag is passed through h_2.l and z_2, then FilterCollector lets only false
 * values through, and NearestItemCollector runs on each of them. The outer listState lambda
 * becomes the inner progressProvider, and the outer progressProvider is the inner listState that
 * receives the index.
 */
package com.cydario.puzzles.presentation.worldmap

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.FlowCollector
import pi.h_2
import pi.z_2

private class WorldsContentCollectCoroutine(
    private val label: LazyListState,
    private val listState: () -> Float,
    private val progressProvider: MutableIntState
) {
    suspend fun invokeSuspend() {
        z_2(h_2.l(snapshotFlow { label.isScrollInProgress }))
            .collect(FilterCollector(NearestItemCollector(label, listState, progressProvider)))
    }

    /**
     * Stores the index of the visible item whose center is closest to the label center.
     */
    private class NearestItemCollector(
        private val label: LazyListState,
        private val progressProvider: () -> Float,
        private val listState: MutableIntState
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            val labelCenter = label.layoutInfo.computeLabelCenter(progressProvider().toFloat())

            // Distance is measured between centers in pixels; for example, items centered at 50
            // and 150 with the label at 120 give 70 and 30, so the second item wins.
            val nearest = label.layoutInfo.visibleItemsInfo.minByOrNull { item ->
                val itemCenter = item.offset + item.size / 2f
                kotlin.math.abs(itemCenter - labelCenter)
            }

            // With no visible items, minByOrNull yields null and the stored index is left
            // unchanged.
            nearest?.let { listState.intValue = it.index }
        }
    }
}
