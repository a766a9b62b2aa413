/*
 * Orbit reducer that sets currentMoveIndex when the state is a ReviewState and leaves any other
 * state unchanged.
 */
package com.cydario.gamereview.review.presentation

import com.cydario.gamereview.review.model.GameReviewAction
import com.cydario.gamereview.review.model.ReviewScreenState
import org.orbitmvi.orbit.syntax.Syntax

internal class SetMoveIndexLambda(private val it: Int) {

    suspend fun Syntax<ReviewScreenState, GameReviewAction>.invoke() = reduce {
        (state as? ReviewScreenState.ReviewState)?.copy(currentMoveIndex = it) ?: state
    }
}
