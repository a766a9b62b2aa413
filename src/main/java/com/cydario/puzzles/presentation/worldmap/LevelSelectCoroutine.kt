/*
 * Sends Event.OnShowWorlds through onEvent only while the state marks an automatic worlds opening
 * as pending; otherwise it does nothing.
 */
package com.cydario.puzzles.presentation.worldmap

import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel.Event
import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel.PuzzleWorldMapState

internal suspend fun LevelSelectCoroutine(
    state: PuzzleWorldMapState,
    onEvent: (Event) -> Unit,
) {
    if (!state.isWorldsAutoOpenPending) {
        return
    }
    onEvent(Event.OnShowWorlds)
}
