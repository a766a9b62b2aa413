/*
 * Bundles four unrelated one-argument callbacks into one Function1 and picks the behaviour from
 * the kind fixed at construction. Each branch casts the captured value and the argument to the
 * types it expects, so every kind must be paired with the matching captured type. A mismatch fails
 * only when invoke runs, with a ClassCastException.
 */
package com.cydario.avatar.presentation.composables

import android.os.Bundle
import androidx.compose.runtime.MutableState
import app.rive.runtime.kotlin.core.PlayableInstance
import com.cydario.logging.Log
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel
import com.cydario.utils.coach.PieceType
import org.orbitmvi.orbit.syntax.IntentContext

internal class ActionFunction(
    private val kind: Int,
    private val captured: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onAnimationPlayingState = captured as MutableState<Boolean?>
                (p1 as PlayableInstance)
                Log.debug("AvatarAnimation", "notifyStop")
                // Setting false tells every composable reading this state that the animation has
                // stopped.
                onAnimationPlayingState.value = false
                Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val coach = captured as PieceType
                @Suppress("UNCHECKED_CAST")
                val safeThis = p1 as IntentContext<PuzzleWorldSolveViewModel.State>
                // Returns a copy of the intent's current state with only the coach replaced;
                // nothing is written to the state here.
                safeThis.state.copy(coach = coach)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val gameId = captured as String
                @Suppress("UNCHECKED_CAST")
                val safeThis = p1 as Bundle
                safeThis.putString("gameId", gameId)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val transformState = captured as x.q1_2
                val offset = p1 as r1.d_2
                x.q1_2.a(transformState, offset)
            }
        }
    }
}
