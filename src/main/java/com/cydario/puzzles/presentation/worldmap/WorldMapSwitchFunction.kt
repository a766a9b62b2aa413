/*
 * Runs one of four actions, chosen by kind, on its argument and takes its input from the captured
 * value. Only kind 0 and the fallback return something other than Unit.
 */
package com.cydario.puzzles.presentation.worldmap

import android.os.Bundle
import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel.PuzzleWorldMapState
import org.orbitmvi.orbit.syntax.IntentContext

/** Several small lambdas sharing one class, selected by [kind]. */
class WorldMapSwitchFunction(
    val kind: Int,
    val captured: Any?,
) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Returns a copy of the intent's state that differs only in worldTransition, so the
            // state object that was read stays as it was.
            val nextWorldCode = captured as String
            @Suppress("UNCHECKED_CAST")
            (p1 as IntentContext<PuzzleWorldMapState>).state.copy(worldTransition = WorldMapPhase.SwappingLap(nextWorldCode = nextWorldCode))
        }
        1 -> {
            // Writes the captured text into the given Bundle under the key "message".
            val message = captured as String
            (p1 as Bundle).putString("message", message)
            Unit
        }
        2 -> {
            val description = captured as String
            val receiver = p1 as s2.j0_2
            s2.g0_2.f(receiver, description)
            s2.g0_2.l(receiver, 5)
            Unit
        }
        else -> q.e2_2(captured as q.x1_2)
    }
}
