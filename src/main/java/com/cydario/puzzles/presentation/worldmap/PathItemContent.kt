/*
 * Builds the per-index content lambda for the world list. For each world it decides whether the
 * world is current and whether it is locked. It also works out how much of the connector to the
 * next world is filled, then hands these to worldMapItem with a drawWithCache modifier that draws
 * the connector.
 */
package com.cydario.puzzles.presentation.worldmap

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import app.rive.core.CommandQueue

/**
 * The current world takes its locked flag from isLocked, while every other world uses its own
 * isLocked. The next world is looked up in allItems by the same index.
 */
fun pathItemContent(
    items: List<PuzzleWorldMapViewModel.PuzzleWorld>,
    currentPathCode: String,
    allItems: List<PuzzleWorldMapViewModel.PuzzleWorld>,
    isLocked: Boolean,
    commandQueue: CommandQueue,
    onClick: () -> Unit,
    progress: State<Float>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    val isItemCurrent = item.themeId == currentPathCode
    val nextItem = allItems.getOrNull(index + 1)
    val hasNextItem = nextItem != null
    // Even and odd rows draw the connecting path mirrored.
    val isEvenRow = index % 2 == 0
    val isItemLocked = if (isItemCurrent) isLocked else item.isLocked
    val itemProgress = when {
        // The last world has no connector, so its fill is 0.
        nextItem == null -> 0f
        // Reading progress.value here makes this item recompose whenever the progress changes.
        nextItem.themeId == currentPathCode -> progress.value
        // A connector leading into a locked world stays empty; any other connector is full.
        nextItem.isLocked -> 0f
        else -> 1f
    }

    worldMapItem(
        modifier = Modifier.drawWithCache(
            WorldMapSizeLambda(itemProgress, hasNextItem, isEvenRow)
        ),
        commandQueue = commandQueue,
        item = item,
        onClick = onClick,
        isLocked = isItemLocked,
        isCurrent = isItemCurrent,
        isPathLocked = isLocked,
    )
}
