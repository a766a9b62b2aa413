/*
 * Packs three transformations into one lambda type, chosen by kind. Kind 0 records a code in a
 * completed set when the argument has one specific subtype. Kind 1 returns the intent context's
 * world map state with a non-animating travel transition toward path. Any other kind calls e on
 * captured before combining it with other through q.b2_2.a.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.runtime.MutableState
import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel
import com.cydario.puzzles.presentation.worldmap.WorldMapPhase
import com.cydario.puzzles.worldmap.data.PuzzleWorldCompletion
import org.orbitmvi.orbit.syntax.IntentContext

class StateTransformer(val kind: Int, val captured: Any, val other: Any?) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        if (kind == 0) {
            val codeValue = captured as kotlin.String
            val completedMapsState = other as MutableState<kotlin.collections.Set<kotlin.String>>
            val replay = p1 as d9.d_2.b_2
            // Any other subtype leaves the set untouched.
            if (replay is d9.d_2.b_2.d_3) {
                // A new set is assigned instead of mutating in place so the state sees a changed
                // value. Adding a code that is already present yields an equal set.
                val updated = completedMapsState.value.toMutableSet().apply { add(codeValue) }
                completedMapsState.value = updated
            }
            return kotlin.Unit
        }
        if (kind == 1) {
            val path = captured as kotlin.String
            val pathWorld = other as PuzzleWorldCompletion?
            val transContext = p1 as IntentContext<*, *>
            val transState = transContext.state as PuzzleWorldMapViewModel.State
            // A null completion counts as false, so Travel then receives false as its second
            // argument.
            val pathWorldRank = pathWorld?.isSameWorld() == true
            return transState.copy(
                transitionTarget = WorldMapPhase.Travel(path, pathWorldRank, isAnimating = false)
            )
        }
        val displayOrder = captured as q.x1_2
        val displayOrderAfterOrders = other as q.x1_2
        // e runs on captured first, and only then are both values passed to q.b2_2.a.
        displayOrder.e(displayOrderAfterOrders)
        return q.b2_2.a(displayOrder, displayOrderAfterOrders)
    }
}
