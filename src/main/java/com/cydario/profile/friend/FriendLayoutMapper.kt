/*
 * One function object: tag 0 places the captured Placeable at offset 0,0 in the given placement
 * scope, and any other tag ignores its argument and returns the captured world-map state.
 */
package com.cydario.profile.friend

import androidx.compose.ui.layout.Placeable
import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel

class FriendLayoutMapper(
    val tag: Int,
    val initialState: Any,
) : (Any?) -> Any? {
    override fun invoke(context: Any?): Any? = when (tag) {
        0 -> {
            val placeable = initialState as Placeable
            val placementScope = context as Placeable.PlacementScope
            Placeable.PlacementScope.y(placementScope, placeable, 0, 0)
            Unit
        }

        else -> initialState as PuzzleWorldMapViewModel.PuzzleWorldMapState
    }
}
