/*
 * Animates the world list to the next world while the phase is FocusingNextWorld. The world is
 * found by matching themeId to nextWorldCode. If that item is visible, the list scrolls by the
 * pixel gap between its center and the label center over 880ms. Otherwise the list animates to the
 * index, using an offset from computeCenterOffset.
 */
package com.cydario.puzzles.presentation.worldmap

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel.MapWorld

/**
 * Scrolling Animation
 */
private class WorldsContentScrollToItemCoroutine(
    private val target: WorldMapPhase,
    private val items: List<MapWorld>,
    private val label: LazyListState,
    private val progressProvider: () -> Float,
    private val layoutInfoState: MutableState<IntSize>,
    private val viewportOffset: Float
) {
    suspend fun invokeSuspend() {
        // Properly scroll to the desired world
        val focusTarget = target as? WorldMapPhase.FocusingNextWorld ?: return
        val targetIndex = items.indexOfFirst { it.themeId == focusTarget.nextWorldCode }
        // A world code not found in items causes no scroll.
        if (targetIndex < 0) return
        // A zero height means no size has been recorded yet, so no scroll is started.
        if (layoutInfoState.value.height == 0) return

        // The layout info is read once, so the visible-item lookup and the label center come from
        // the same layout.
        val layoutInfo = label.layoutInfo
        val visibleItem = layoutInfo.visibleItemsInfo
            .firstOrNull { it.index == targetIndex }

        if (visibleItem != null) {
            val labelCenterTarget = computeLabelCenter(layoutInfo, progressProvider())
            val targetLabelCenter = visibleItem.size / 2f +
                    visibleItem.offset
            // For example, an item at offset 300 with size 200 has its center at 400; with the
            // label at 250, the delta is 150 pixels.
            val delta = targetLabelCenter - labelCenterTarget
            label.animateScrollBy(
                delta,
                tween(
                    880,
                    easing = FastOutSlowInEasing
                )
            )
        } else {
            // An item that is not visible has no measured offset. The target index and
            // computeCenterOffset are used instead of a pixel delta.
            val centerOffset = computeCenterOffset(
                itemSizePx = viewportOffset,
                listState = label,
                centerOffset = progressProvider
            )
            // viewportOffset is passed to computeCenterOffset as itemSizePx, and the result
            // becomes the offset of the scroll-to-item animation.
            label.animateScrollToItem(targetIndex, centerOffset)
        }
    }
}
