/*
 * Type 0 acts as an Orbit reducer that returns a copy of the state with target as the selected
 * coach; other types call c on target with part of the result's e() and return Unit.
 */
package com.cydario.avatar.presentation

import androidx.compose.runtime.w1_2
import com.cydario.utils.coach.PieceType
import h3.p_2
import org.orbitmvi.orbit.syntax.IntentContext

class CoachSelectionReducer(
    private val type: Int,
    private val target: Any
) : Function1<Any?, Any?> {
  override fun invoke(result: Any?): Any? = when (type) {
    0 -> {
      (result as IntentContext<CoachSelectionState>).state.copy(selectedCoach = target as PieceType)
    }
    else -> {
      // Lower 32 bits of the packed value
      (target as w1_2).c(((result as p_2).e() and
          4294967295L).toInt())
      kotlin.Unit
    }
  }
}
