/*
 * Sets isAutoAdvancing on the review state; NextClickedAction calls it with true before stepping
 * and false afterward.
 */
package com.cydario.gamereview.review.presentation

import com.cydario.gamereview.review.model.GameReviewAction
import com.cydario.gamereview.review.model.ReviewScreenState
import org.orbitmvi.orbit.syntax.Syntax

internal class SetAutoAdvancingAction(private val autoAdvancing: Boolean) {

    suspend fun Syntax<ReviewScreenState, GameReviewAction>.invoke() {
        // Any other state is returned unchanged, so the call does nothing before the review loads.
        reduce { (state as? ReviewScreenState.ReviewState)?.copy(isAutoAdvancing = autoAdvancing) ?: state }
    }
}
