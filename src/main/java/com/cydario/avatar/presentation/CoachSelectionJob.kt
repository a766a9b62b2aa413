/*
 * Reduces Orbit state for a chosen coach: invoke runs a type-0 CoachSelectionReducer, which copies
 * the current CoachSelectionState with that coach set.
 */
package com.cydario.avatar.presentation

import com.cydario.utils.coach.PieceType
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax

internal class CoachSelectionJob(
    private val coach: PieceType
) {
  public suspend operator fun invoke(syntax: Syntax<CoachSelectionState, *>) {
    syntax.reduce(
        CoachSelectionReducer(type = 0, target = coach) as IntentContext<CoachSelectionState>.() -> CoachSelectionState
    )
  }
}
