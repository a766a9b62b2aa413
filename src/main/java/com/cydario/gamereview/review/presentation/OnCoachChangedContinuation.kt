/*
 * Stores the given value as the coach of a loaded review state; any other state is reduced to
 * itself unchanged.
 */
package com.cydario.gamereview.review.presentation

import com.cydario.gamereview.review.model.GameReviewAction
import com.cydario.gamereview.review.model.ReviewScreenState
import com.cydario.utils.coach.PieceType
import org.orbitmvi.orbit.syntax.Syntax

private suspend fun Syntax<ReviewScreenState, GameReviewAction>.onCoachChanged(
    coachManager: PieceType
) {
    reduce {
        (state as? ReviewScreenState.ReviewState)?.copy(coach = coachManager) ?: state
    }
}
