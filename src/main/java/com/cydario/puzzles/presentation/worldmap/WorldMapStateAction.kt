/*
 * Acts as a function chosen by kind. Kind 0 returns the Orbit state copied to present the worlds
 * titled title, with auto-open pending. Any other kind writes title and a null message into a
 * Bundle argument.
 */
package com.cydario.puzzles.presentation.worldmap

import android.os.Bundle
import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel.PuzzleWorldMapState
import org.orbitmvi.orbit.syntax.IntentContext

class WorldMapStateAction(private val title: String, private val kind: Int) :
    (Any) -> Any? {
    override operator fun invoke(p0: Any): Any? = when (kind) {
        0 -> (p0 as IntentContext<PuzzleWorldMapState>).state.copy(
            worldTransition = WorldMapPhase.PresentingWorlds(
                title
            ),
            worldsAutoOpenPending = true
        )
        else -> {
            (p0 as Bundle).run {
                putString("title", title)
                putString("message", null)
            }
        }
    }
}
