package com.cydario.puzzles.presentation.worldmap

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import app.rive.core.CommandQueue

/** Fills the levels column with one node per level. */
internal fun levelsListContent(
    levels: List<LevelNodeUiModel>,
    worldName: String,
    isEnabled: Boolean,
    commandQueue: CommandQueue,
    onLevelClick: () -> Unit,
    highlightState: State<Boolean>,
): LazyListScope.() -> Unit = {
    items(levels, key = { it.id }) { level ->
        LevelNode(level, worldName, levels, isEnabled, commandQueue, onLevelClick, highlightState)
    }
}
