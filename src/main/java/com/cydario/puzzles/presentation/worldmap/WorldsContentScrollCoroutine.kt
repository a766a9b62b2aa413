package com.cydario.puzzles.presentation.worldmap

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel.PuzzleWorld
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt

/**
 * Scrolls the list to the selected page once it has been laid out.
 */
private class WorldsContentScrollCoroutine(
    private val items: List<PuzzleWorld>,
    private val centerItem: Boolean,
    private val itemHeight: Float,
    private val label: LazyListState,
    private val layoutInfoState: MutableState<IntSize>,
    private val viewportOffset: Float,
    private val progressProvider: () -> Float,
    private val pagerState: MutableIntState
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (items.isEmpty()) return
        // A zero height means no size has been recorded yet, so nothing runs before layout.
        if (layoutInfoState.value.height == 0) return
        // Half the height is rounded to an Int; for example, 101f gives 50.5, which rounds to 51.
        val offset = calculateCenterOffset(viewportOffset, label, progressProvider) +
                (if (centerItem) (itemHeight / 2f).roundToInt() else 0)
        // For example, a stored 7 with 5 items becomes 4; coerceIn would throw on an empty list,
        // so the isEmpty check must come first.
        val clampedPage = pagerState.intValue.coerceIn(0, items.lastIndex)
        label.I(clampedPage, offset)
    }
}
