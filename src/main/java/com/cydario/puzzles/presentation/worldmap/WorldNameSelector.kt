package com.cydario.puzzles.presentation.worldmap

import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel.PuzzleWorld

/**
 * Maps an indexed world entry to its name; the index is ignored.
 */
class WorldNameSelector : (Int, PuzzleWorld) -> Any? {
    /**
     * Only the name is returned, so equal names match at any index.
     */
    override fun invoke(index: Int, world: PuzzleWorld): Any? = world.name
}
