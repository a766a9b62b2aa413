/*
 * Packs two unrelated operations behind one untyped function, with first and second as inputs and
 * p1 as the target. Kind 0 expects a LevelProgress, a nullable AttemptPhase and an
 * IntentContext<State>, and returns a copied state. Any other kind expects two Strings and a
 * Bundle, writes into the Bundle and returns Unit. Arguments of the wrong type throw
 * ClassCastException at the casts.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import android.os.Bundle
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.Phase
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.State
import com.cydario.puzzles.worldmap.model.LevelProgress
import org.orbitmvi.orbit.syntax.IntentContext

/**
 * Kind 0 reduces the state to the given level progress; any other kind fills
 * a bundle with the "url" and "source" arguments.
 */
class ViewModelLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val cached = first as LevelProgress
                val phase = second as Phase.AttemptPhase?
                @Suppress("UNCHECKED_CAST")
                val srv = p1 as IntentContext<State>
                srv.state.copy(
                    coins = if (phase != null) cached else srv.state.coins,
                    levelProgress = cached
                )
            }
            else -> {
                val url = first as String
                val source = second as String
                val srv = p1 as Bundle
                srv.putString("url", url)
                srv.putString("source", source)
                Unit
            }
        }
    }
}
