/*
 * Turns changes to a shared offset state into globe-positioned events for the world map view
 * model.
 */
package com.cydario.puzzles.presentation.worldmap

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import kotlinx.coroutines.flow.filter

/**
 * Observes the globe's screen position and reports each specified one as
 * [PuzzleWorldMapViewModel.Event.OnGlobePositioned].
 */
suspend fun levelsContentEffect(
    offset: MutableState<Offset>,
    onEvent: (PuzzleWorldMapViewModel.Event) -> Unit,
) {
    // Emits the current value, then each changed one, and collect suspends until the calling
    // coroutine is cancelled.
    snapshotFlow { offset.value }
        .filter { it.isSpecified }
        .collect { center ->
            onEvent(PuzzleWorldMapViewModel.Event.OnGlobePositioned(center = center))
        }
}
